/*
 * Sets up the shared activity_main_draw layout for drawing. initComponents wires the five colour
 * buttons and the eraser to onClick, hides the step controls and sets the title. A colour press
 * sets PaintPotView's pen to c1..c5, and clearColorTicks blanks all five buttons before the chosen
 * one gets the tick, so exactly one shows it. Writing extends this class: after this onCreate it
 * reuses viewDrawingPad and title and shows the step controls again.
 */
package com.welsator.arabicforkids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.baseclass.PaintPotView;

/**
 * Free drawing: the drawing pad with MainDraw's five pen colours and the eraser, without an
 * outline image or steps.
 */
public class Drawing extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgYellowColor, imgBlueColor, imgRedColor, imgOrangeColor, imgPinkColor, imgEraser;
    /**
     * Package-visible so that Writing, a subclass in the same package, can reset the pad and pass
     * the title on.
     */
    PaintPotView viewDrawingPad;
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_draw);
        // This must follow setContentView, since every findViewById in initComponents needs the
        // inflated layout.
        initComponents();
    }

    private void initComponents() {
        imgYellowColor = findViewById(R.id.imgYellowColor);
        imgBlueColor = findViewById(R.id.imgBlueColor);
        imgRedColor = findViewById(R.id.imgRedColor);
        imgOrangeColor = findViewById(R.id.imgOrangeColor);
        imgPinkColor = findViewById(R.id.imgPinkColor);
        imgEraser = findViewById(R.id.imgEraser);
        viewDrawingPad = findViewById(R.id.viewDrawingPad);

        imgYellowColor.setOnClickListener(this);
        imgBlueColor.setOnClickListener(this);
        imgRedColor.setOnClickListener(this);
        imgOrangeColor.setOnClickListener(this);
        imgPinkColor.setOnClickListener(this);
        imgEraser.setOnClickListener(this);

        // No steps here: the arrows and the speak button stay hidden.
        findViewById(R.id.imgBack).setVisibility(View.GONE);
        // Writing turns these back on after calling this onCreate, so the hiding here only holds
        // for plain drawing.
        findViewById(R.id.imgNext).setVisibility(View.GONE);
        findViewById(R.id.imgSpeak).setVisibility(View.GONE);

        title = findViewById(R.id.title);
        title.setText("الرسم");

        ImageView img = findViewById(R.id.back);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // As in MainDraw: the chosen colour's button alone shows the tick; the eraser wipes the pad.
        switch (view.getId()) {
            case R.id.imgYellowColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c1));
                // Clearing comes before the new tick; the other order would wipe the tick just
                // set.
                clearColorTicks();
                imgYellowColor.setImageResource(R.drawable.wtick);
                break;
            case R.id.imgBlueColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c2));
                clearColorTicks();
                imgBlueColor.setImageResource(R.drawable.wtick);
                break;
            case R.id.imgRedColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c3));
                clearColorTicks();
                imgRedColor.setImageResource(R.drawable.wtick);
                break;
            case R.id.imgOrangeColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c4));
                clearColorTicks();
                imgOrangeColor.setImageResource(R.drawable.wtick);
                break;
            case R.id.imgPinkColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c5));
                clearColorTicks();
                imgPinkColor.setImageResource(R.drawable.wtick);
                break;
            case R.id.imgEraser:
                // The eraser leaves the pen colour and its tick as they are; only the strokes go.
                viewDrawingPad.reset();
                break;
            default:
                break;
        }
    }

    private void clearColorTicks() {
        // Resource id 0 removes each button's image, taking the tick off all five.
        imgYellowColor.setImageResource(0);
        imgPinkColor.setImageResource(0);
        imgRedColor.setImageResource(0);
        imgBlueColor.setImageResource(0);
        imgOrangeColor.setImageResource(0);
    }
}
