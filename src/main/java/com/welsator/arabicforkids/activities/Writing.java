package com.welsator.arabicforkids.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.baseclass.BaseClass;

/**
 * Writing a topic's words: as MainDraw does for letters, it steps through the topic's items one
 * at a time, showing the word and picture for the child to copy onto the pad, with the pens and
 * the eraser of Drawing.
 */
public class Writing extends Drawing {

    private ImageView imgBack, imgNext, cardimage;
    private TextView tvName;
    private String[] words;
    private int[] images;
    /**
     * Index into both words and images. The back arrow is hidden at 0, the next arrow at the last.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The topic's lists and Arabic title, as the choose-the-word quiz picks them.
        ChooseWord topic = new ChooseWord();
        topic.stringExtra = getIntent().getStringExtra("OPTION");
        topic.title = title;
        topic.selectTopic();
        words = topic.currentWords;
        images = topic.currentImages;

        imgNext = findViewById(R.id.imgNext);
        imgBack = findViewById(R.id.imgBack);
        imgNext.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.INVISIBLE);
        findViewById(R.id.imgSpeak).setVisibility(View.VISIBLE);
        tvName = findViewById(R.id.tvName);
        cardimage = findViewById(R.id.cardimage);
        tvName.setVisibility(View.VISIBLE);
        cardimage.setVisibility(View.VISIBLE);
        showItem();
    }

    public void imgBack(View view) {
        --position;
        if (position == 0) {
            imgBack.setVisibility(View.INVISIBLE);
        }
        imgNext.setVisibility(View.VISIBLE);
        showItem();
        speak();
    }

    public void imgNext(View view) {
        ++position;
        if (position == words.length - 1) {
            imgNext.setVisibility(View.INVISIBLE);
        }
        imgBack.setVisibility(View.VISIBLE);
        showItem();
        speak();
    }

    public void imgSpeak(View view) {
        speak();
    }

    /**
     * Shows the item at position and clears the pad for it.
     */
    private void showItem() {
        viewDrawingPad.reset();
        tvName.setText(words[position]);
        cardimage.setImageResource(images[position]);
    }

    private void speak() {
        BaseClass.ConvertTextToSpeech(words[position], 0.7f);
    }
}
