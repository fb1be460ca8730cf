/*
 * Runs a tracing lesson in which the child draws with a chosen pen colour over a background image
 * of a letter or a number. The intent extra "OPTION" picks the lesson. lessonData fills the
 * parallel image and sound arrays, and position indexes both, so the background on the pad and the
 * spoken text belong to the same item. The stepping handlers clear the pad, move position, swap
 * the background, toggle the back and next arrows at the ends of the range, and then speak. The
 * colour swatches set the pen and move a tick mark onto the chosen swatch.
 */
package com.welsator.arabicforkids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.baseclass.BaseClass;
import com.welsator.arabicforkids.baseclass.PaintPotView;

public class MainDraw extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgYellowColor, imgBlueColor, imgRedColor, imgOrangeColor, imgPinkColor, imgEraser,
    imgBack, imgNext;
    private PaintPotView viewDrawingPad;
    private String name;
    private TextView title;
    BaseClass baseClass;
    /**
     * Background drawables for the lesson, one per item, in the same order as sound. Both arrays
     * stay null until lessonData runs, and stay null if the option is neither of the two it knows.
     */
    private int image[];
    private String sound[];
    /**
     * Index into image and sound, starting at the first item; imgBack and imgNext are the only
     * methods that move it.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_draw);
        // initComponents must run first, because lessonData reads name and the pad that it sets.
        initComponents();
        lessonData();
    }

    private void initComponents() {
        baseClass = (BaseClass) getApplicationContext();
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
        imgNext = findViewById(R.id.imgNext);
        imgBack = findViewById(R.id.imgBack);
        // The back arrow starts hidden because position starts at 0, the first item.
        imgBack.setVisibility(View.INVISIBLE);

        // The extra must be present: setTitlefunc and lessonData call equalsIgnoreCase on it, so a
        // null name throws.
        name = getIntent().getStringExtra("OPTION");
        title = findViewById(R.id.title);
        setTitlefunc(name);

        ImageView img = findViewById(R.id.back);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Matching ignores case, so "numbers" also sets the title; any other name leaves whatever
     * title text the layout already holds.
     */
    public void setTitlefunc(String name) {
        if (name.equalsIgnoreCase("Alphabets")) {
            title.setText("الحروف الأبجدية");
        } else if (name.equalsIgnoreCase("Numbers")) {
            title.setText("أعداد");
        }
    }

    /**
     * Steps one item back. Going from position 1 to 0 shows the first image, hides the back arrow,
     * and shows the next arrow again if it was hidden at the last item. The pad is reset first so
     * strokes traced on the old image do not carry over to the new one.
     */
    public void imgBack (View view){
        viewDrawingPad.reset();
        --position;
        viewDrawingPad.setBackgroundResource(image[position]);
        if (position == 0){
            imgBack.setVisibility(View.INVISIBLE) ;
        }
        if (imgNext.getVisibility() == View.INVISIBLE) {
            imgNext.setVisibility(View.VISIBLE);

        }
        speak();
    }

    public void imgSpeak(View view){
        speak();
    }

    /**
     * Steps one item forward, resetting the pad first as imgBack does. For Numbers, image.length
     * is 11, so reaching position 10 hides the next arrow. The back arrow is shown after any
     * forward step.
     */
    public void imgNext (View view){
        viewDrawingPad.reset();
        position ++;
        try {
            viewDrawingPad.setBackgroundResource(image[position]);
        } catch (Exception e){
            e.printStackTrace();
        }
        if (position == image.length - 1){
            imgNext.setVisibility(View.INVISIBLE);
        }
        if (imgBack.getVisibility() == View.INVISIBLE) {
            imgBack.setVisibility(View.VISIBLE);
        }
        speak();
    }

    /**
     * Each swatch maps to one colour resource, c1 to c5 in swatch order. The eraser resets the pad
     * but keeps the pen colour and the tick where they were.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgYellowColor:
                viewDrawingPad.setPenColor(ContextCompat.getColor(getApplicationContext(), R.color.c1));
                // Ticks are cleared before one is set, so only the chosen swatch shows the tick
                // image.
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
                viewDrawingPad.reset();
                break;
            default:
                break;
        }
    }

    /**
     * A resource id of 0 leaves each swatch with no image drawn over it.
     */
    private void clearColorTicks() {
        imgYellowColor.setImageResource(0);
        imgPinkColor.setImageResource(0);
        imgRedColor.setImageResource(0);
        imgBlueColor.setImageResource(0);
        imgOrangeColor.setImageResource(0);
    }

    /**
     * Builds the arrays for the chosen option, either 28 letters or 11 numbers, each with a text
     * to speak and an image at the same index. It then shows the image at position, which is 0
     * here.
     */
    private void lessonData() {
        if (name.equalsIgnoreCase("Alphabets")) {
            sound = new String[]{"أ", "ب", "ت ", "ث ", "ج ", "ح ", "خ ", "د ",
                    "ذ ", "ر ", "ز ", "س ", "ش ", "ص ", "ض ", "ط ", "ظ ",
                    "ع ", "غ ", "ف ", "ق ", "ك ", "ل ", "م ",
                    "ن ", "ه ", "و ", "ي "};

            image = new int[] { R.drawable.a_write, R.drawable.b_write, R.drawable.c_write, R.drawable.d_write, R.drawable.e_write, R.drawable.f_write,
            R.drawable.g_write, R.drawable.h_write, R.drawable.i_write, R.drawable.j_write, R.drawable.k_write, R.drawable.l_write,
            R.drawable.m_write, R.drawable.n_write, R.drawable.o_write, R.drawable.p_write, R.drawable.q_write, R.drawable.r_write,
            R.drawable.s_write, R.drawable.t_write, R.drawable.u_write, R.drawable.v_write, R.drawable.w_write, R.drawable.x_write,
            R.drawable.y_write, R.drawable.z_write, R.drawable.za_write, R.drawable.zb_write};
            try {
                viewDrawingPad.setBackgroundResource(image[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (name.equalsIgnoreCase("Numbers")) {
            sound = new String[]{"صفر", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة",
                    "سبعة", "ثمانية", "تسعة", "عشرة"};
            image = new int[]{R.drawable.zero_write, R.drawable.one_write, R.drawable.two_write, R.drawable.three_write,
                    R.drawable.four_write, R.drawable.five_write, R.drawable.six_write, R.drawable.seven_write,
                    R.drawable.eight_write, R.drawable.nine_write, R.drawable.ten_write};
            try {
                viewDrawingPad.setBackgroundResource(image[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Speaks the text for the current position through the application-wide engine at rate 0.7;
     * position must be a valid index into sound.
     */
    private void speak (){
        BaseClass.ConvertTextToSpeech(sound[position], 0.7f);
    }

    /**
     * Stopping the shared engine here cuts off any speech still playing for this lesson when the
     * screen is left with the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        BaseClass.tts.stop();
    }
}
