/*
 * Fills a grid with topic cards and turns a tap into a screen launch. A tap on position 25 starts
 * Drawing. Any other tap opens a dialog with four rows, each calling openTopic with the card
 * position and a mode number. openTopic maps the position to an English topic name, then the mode
 * picks the destination. Mode 1 speaks the name and starts the topic screen through call_activity;
 * the other modes start TestView, ChooseWord, MainDraw or Writing with the name in the OPTION
 * extra.
 */
package com.welsator.arabicforkids.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsator.arabicforkids.MainActivity;
import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.activities.Alphabets;
import com.welsator.arabicforkids.activities.Animals;
import com.welsator.arabicforkids.activities.Bathroom;
import com.welsator.arabicforkids.activities.Birds;
import com.welsator.arabicforkids.activities.BodyParts;
import com.welsator.arabicforkids.activities.ChooseWord;
import com.welsator.arabicforkids.activities.Clothes;
import com.welsator.arabicforkids.activities.ColorsNew;
import com.welsator.arabicforkids.activities.Computer;
import com.welsator.arabicforkids.activities.Direction;
import com.welsator.arabicforkids.activities.Drawing;
import com.welsator.arabicforkids.activities.Family;
import com.welsator.arabicforkids.activities.Flowers;
import com.welsator.arabicforkids.activities.Food;
import com.welsator.arabicforkids.activities.Fruits;
import com.welsator.arabicforkids.activities.Kitchen;
import com.welsator.arabicforkids.activities.LivingRoom;
import com.welsator.arabicforkids.activities.MainDraw;
import com.welsator.arabicforkids.activities.Months;
import com.welsator.arabicforkids.activities.Numbers;
import com.welsator.arabicforkids.activities.Professions;
import com.welsator.arabicforkids.activities.Seasons;
import com.welsator.arabicforkids.activities.Shapes;
import com.welsator.arabicforkids.activities.Sports;
import com.welsator.arabicforkids.activities.Stationary;
import com.welsator.arabicforkids.activities.TestView;
import com.welsator.arabicforkids.activities.Transportation;
import com.welsator.arabicforkids.activities.Vegetables;
import com.welsator.arabicforkids.activities.Weekday;
import com.welsator.arabicforkids.activities.Writing;
import com.welsator.arabicforkids.baseclass.BaseClass;

public class GridAdaptor extends RecyclerView.Adapter<ViewHolder> {
    /**
     * mTitles, imagesRes and bg are parallel arrays indexed by adapter position: title, picture
     * resource and background resource for each card. getItemCount uses imagesRes.length, so
     * mTitles and bg need at least that many entries.
     */
    private String[] mTitles;
    private int[] imagesRes;
    private int[] bg;
    private BaseClass baseClass;


    /**
     * Must be an Activity, because showAlertDialog takes its layout inflater and openTopic starts
     * screens from it.
     */
    private Activity mContext;



    public GridAdaptor(String[] titles, int[] images, int[] bg, Activity context){
        this.mTitles = titles;
        this.imagesRes = images;
        this.bg = bg;

        this.mContext = context;




    }
    /**
     * Inflates one activity_cardview per card; parent supplies layout parameters, but attach is
     * false because RecyclerView adds the view itself.
     */
    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_cardview, parent, false);

        ViewHolder vh = new ViewHolder(view);
        baseClass = (BaseClass) mContext.getApplicationContext();

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(mTitles[position]);
        holder.linearLayout.setBackgroundResource(bg[position]);
        // Glide decodes each picture at 300 by 300 pixels rather than at full size before placing
        // it in the thumbnail.
        RequestOptions requestOptions = new RequestOptions().override(300,300);
        Glide.with(mContext).asBitmap().apply(requestOptions).load(imagesRes[position]).into(holder.ivThumbnail);

        // Set anew on every bind, replacing the listener ViewHolder registered on itself, so a
        // recycled card opens the position it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 25 opens Drawing directly. Every other position goes through the choice
                // dialog, whose handling in openTopic covers only positions 0 to 24.
                if (position==25){
                    mContext.startActivity(new Intent(mContext,Drawing.class));
                }else {
                    showAlertDialog(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // imagesRes sets the card count; mTitles and bg are read at the same positions.
        return imagesRes.length;
    }


    /**
     * Example: pos 4 with select 1 speaks Days of the Week at rate 1.1 and starts Weekday; pos 4
     * with select 2 starts Writing with OPTION set to Days of the Week; pos 0 with select 2 starts
     * MainDraw instead.
     */
    private void openTopic(int pos, int select){
        // Stays null for any pos outside 0 to 24, and call_activity then matches no name.
        String option1 = null;
                if(pos==0){
                    option1 = "Alphabets";
                }else if(pos==1) {
                    option1 = "Numbers";
                }else if(pos==2) {
                    option1 = "Body Parts";
                }else if(pos==3) {
                    option1 = "Colors";
                }else if(pos==4) {
                    option1 = "Days of the Week";
                }else if(pos==5) {
                    option1 = "Months of the Year";
                }else if(pos==6) {
                    option1 = "Flowers";
                }else if(pos==7) {
                    option1 = "Birds";
                }else if(pos==8) {
                    option1 = "Fruits";
                }else if(pos==9) {
                    option1 = "Vegetables";
                }else if(pos==10) {
                    option1 = "Food";
                }else if(pos==11) {
                    option1 = "Seasons";
                }else if(pos==12) {
                    option1 = "Shapes";
                }else if(pos==13) {
                    option1 = "Transportation";
                }else if(pos==14) {
                    option1 = "Stationary";
                }else if(pos==15) {
                    option1 = "Professions";
                }else if(pos==16) {
                    option1 = "Computer Parts";
                }else if(pos==17){
                    option1 = "Clothes";
                }else if(pos==18) {
                    option1 = "Animals";
                }else if(pos==19) {
                    option1 = "Kitchen";
                }else if(pos==20) {
                    option1 = "Living Room";
                }else if(pos==21) {
                    option1 = "Bathroom";
                }else if(pos==22) {
                    option1 = "Directions";
                }else if(pos==23) {
                    option1 = "Family";
                }else if(pos==24) {
                    option1 = "Sports";
                }

                if (select==1){
                    // The English name goes to MainActivity's static speech method at rate 1.1
                    // before the topic screen starts.
                    MainActivity.ConvertTextToSpeech(option1,1.1f);
                    call_activity(option1);
                }else if (select==4) {
                    // TestView and ChooseWord each receive the topic name as the OPTION extra.
                    Intent intent = new Intent(mContext, TestView.class);
                    intent.putExtra("OPTION",option1);
                    mContext.startActivity(intent);

                }else if (select==3){
                    Intent intent = new Intent(mContext, ChooseWord.class);
                    intent.putExtra("OPTION",option1);
                    mContext.startActivity(intent);
                }else if (select==2){
                    // Only positions 0 and 1, Alphabets and Numbers, go to MainDraw; every other
                    // topic goes to Writing.
                    if (pos==0 || pos==1){
                        Intent intent = new Intent(mContext, MainDraw.class);
                        intent.putExtra("OPTION",option1);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, Writing.class);
                        intent.putExtra("OPTION",option1);
                        mContext.startActivity(intent);

                    }

                }

    }

    /**
     * Uses == on strings, which compares references. It matches only because option is one of the
     * literals assigned in openTopic, and identical literals share one interned instance. A name
     * built at run time would match nothing. The checks are not chained with else, but at most one
     * can match.
     */
    private void call_activity(String option) {

        if(option == "Alphabets"){
            mContext.startActivity(new Intent(mContext,Alphabets.class));
        }
        if(option == "Days of the Week"){
            mContext.startActivity(new Intent(mContext,Weekday.class));
        }
        if(option == "Months of the Year"){
            mContext.startActivity(new Intent(mContext,Months.class));
        }
        if(option == "Colors"){
            mContext.startActivity(new Intent(mContext,ColorsNew.class));
        }
        if(option == "Body Parts"){
            mContext.startActivity(new Intent(mContext,BodyParts.class));
        }
        if(option == "Flowers"){
            mContext.startActivity(new Intent(mContext,Flowers.class));
        }
        if(option == "Birds"){
            mContext.startActivity(new Intent(mContext,Birds.class));
        }
        if(option == "Fruits"){
            mContext.startActivity(new Intent(mContext,Fruits.class));
        }
        if(option == "Food"){
            mContext.startActivity(new Intent(mContext,Food.class));
        }
        if(option=="Seasons"){
            mContext.startActivity(new Intent(mContext,Seasons.class));
        }
        if(option == "Computer Parts"){
            mContext.startActivity(new Intent(mContext,Computer.class));
        }
        if(option=="Shapes"){
            mContext.startActivity(new Intent(mContext,Shapes.class));
        }
        if(option=="Transportation"){
            mContext.startActivity(new Intent(mContext,Transportation.class));
        }
        if(option=="Stationary"){
            mContext.startActivity(new Intent(mContext,Stationary.class));
        }
        if(option=="Professions"){
            mContext.startActivity(new Intent(mContext,Professions.class));
        }
        if(option=="Vegetables"){
            mContext.startActivity(new Intent(mContext,Vegetables.class));
        }
        if(option=="Clothes"){
            mContext.startActivity(new Intent(mContext,Clothes.class));
        }
        if(option=="Numbers"){
            mContext.startActivity(new Intent(mContext,Numbers.class));
        }
        if(option=="Animals"){
            mContext.startActivity(new Intent(mContext,Animals.class));
        }
        if(option=="Kitchen"){
            mContext.startActivity(new Intent(mContext,Kitchen.class));
        }
        if(option=="Living Room"){
            mContext.startActivity(new Intent(mContext,LivingRoom.class));
        }
        if(option=="Bathroom"){
            mContext.startActivity(new Intent(mContext,Bathroom.class));
        }
        if(option=="Directions"){
            mContext.startActivity(new Intent(mContext,Direction.class));
        }
        if(option=="Family"){
            mContext.startActivity(new Intent(mContext,Family.class));
        }
        if(option=="Sports"){
            mContext.startActivity(new Intent(mContext,Sports.class));
        }
    }



    /**
     * sign is the grid position. The learn, find1, find2 and write rows call openTopic with select
     * 1, 4, 3 and 2. Choosing a row does not dismiss the dialog; only closebtn does.
     */
    private void showAlertDialog(int sign){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = mContext.getLayoutInflater();
        // With a null parent, layout_ attributes on the dialog layout's root are not applied;
        // setView below places the view inside the dialog.
        View alertLayout = inflater.inflate(R.layout.dialog, null);

        final ImageView closebtn = alertLayout.findViewById(R.id.closebtn);
        RelativeLayout ll_learn = alertLayout.findViewById(R.id.ll_learn);
        RelativeLayout ll_find1 = alertLayout.findViewById(R.id.ll_find1);
        RelativeLayout ll_find2 = alertLayout.findViewById(R.id.ll_find2);
        RelativeLayout ll_tadrbi = alertLayout.findViewById(R.id.ll_write);

        // The anonymous listeners may read sign because the parameter is never reassigned, which
        // makes it effectively final.
        ll_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(sign,1);
            }
        });

        ll_find1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(sign,4);
            }
        });
        ll_find2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(sign,3);
            }
        });
        ll_tadrbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(sign,2);
            }
        });


        alertDialog.setView(alertLayout);
        // Back presses and touches outside the dialog do not close it.
        alertDialog.setCancelable(false);
        final AlertDialog alert = alertDialog.create();
        // Replaces the window's default background with transparent, so only the inflated layout's
        // own background is drawn.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Set after create because the listener needs the AlertDialog instance, which the builder
        // only returns from create.
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

            }
        });
        alert.show();
    }

}
