/*
 * Runs a picture-to-word quiz for one category. The category name comes from the "OPTION" intent
 * extra. selectTopic points currentWords and currentImages at one pair of parallel arrays.
 * pickShuffled or pickInOrder then copies that pair into picked_name and picked_img, and game_set
 * shows the first four words and one picture taken from those same four positions. onClick checks
 * a tapped word against the shared index random, speaks a word when its small image is tapped, and
 * runs the next round after the next button. Speech goes through BaseClass's engine when it
 * reports ready, and otherwise through a static engine that this class creates on first use and
 * shuts down in onDestroy.
 */
package com.welsator.arabicforkids.activities;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welsator.arabicforkids.R;
import com.welsator.arabicforkids.baseclass.BaseClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is the click listener for all nine game views that init registers, so onClick tells
 * them apart by comparing references.
 */
public class ChooseWord extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the static ConvertTextToSpeech can reach it. speakUp creates it lazily, and
     * onDestroy shuts it down and nulls it. Every instance of this screen shares the field.
     */
    public static TextToSpeech tts;
    /**
     * Each category is a pair of arrays, a word array and an image array. pickInOrder and
     * pickShuffled copy the word and the image from the same index, and game_set treats list
     * position i as the same entry in both. So the two arrays must list their entries in the same
     * order.
     */
    private int[] numberImages = {
            R.drawable.number1,
            R.drawable.number2,
            R.drawable.number3,
            R.drawable.number4,
            R.drawable.number5,
            R.drawable.number6,
            R.drawable.number7,
            R.drawable.number8,
            R.drawable.number9,
            R.drawable.n10,
            R.drawable.n11,
            R.drawable.n12,
            R.drawable.n13,
            R.drawable.n14,
            R.drawable.n15,
            R.drawable.n16,
            R.drawable.n17,
            R.drawable.n18,
            R.drawable.n19,
            R.drawable.n20
    };
    /**
     * Twenty words, paired by index with the twenty pictures in numberImages.
     */
    String[] numberWords = {
            "واحد",
            "اثنان",
            "ثلاثة",
            "أربعة",
            "خمسة",
            "ستة",
            "سبعة",
            "ثمانية",
            "تسعة",
            "عشرة",
            "أحد عشر",
            "اثنا عشر",
            "ثلاثة عشر",
            "أربعة عشر",
            "خمسة عشر",
            "ستة عشر",
            "سبعة عشر",
            "ثمانية عشر",
            "تسعة عشر",
            "عشرين"
    };
    /**
     * Nineteen pictures matched by index with the nineteen entries of bodyPartWords.
     */
    private int[] bodyPartImages = {
            R.drawable.arm,
            R.drawable.nose,
            R.drawable.mouth,
            R.drawable.ear,
            R.drawable.tongue,
            R.drawable.neck,
            R.drawable.knee,
            R.drawable.toes,
            R.drawable.legs,
            R.drawable.lips,
            R.drawable.teeth,
            R.drawable.head,
            R.drawable.hair,
            R.drawable.shoulders,
            R.drawable.elbow,
            R.drawable.cheek,
            R.drawable.hand,
            R.drawable.eyes,
            R.drawable.foot
    };
    /**
     * Words are used exactly as written, spaces included, for the text slots, for speech and for
     * the duplicate checks in pickShuffled and pickInOrder.
     */
    private String[] bodyPartWords = {
            "ذراع",
            "الأنف",
            "الفم",
            "الأذن",
            "اللسان",
            "الرقبة",
            "الركبة",
            "أصابع القدم",
            "الساقين",
            "الشفاه",
            "الأسنان",
            "الرأس",
            "الشعر",
            "الكتفين",
            "الكوع",
            "الخد",
            "اليد",
            "العيون",
            "القدم"
    };
    /**
     * Twenty-six words paired with the twenty-six pictures of vegetableImages below.
     */
    String[] vegetableWords = {
            "الفليفلة",
            "جذور الشمندر",
            "القرع المر",
            "زجاجة القرع",
            "برينجال",
            "بروكلي",
            "كرنب",
            "جزرة",
            "قرنبيط",
            "الفلفل الحار",
            "كسبرة",
            "الذرة",
            "الخيار",
            "الثوم",
            "البازلاء الخضراء",
            "ليدي فينجر",
            "الليمون",
            "الحلبة",
            "البصل",
            "البطاطس",
            "القرع",
            "ريدجورد",
            "السبانخ",
            "طماطم",
            "يام",
            "فجل"
    };
    int[] vegetableImages = {
            R.drawable.vegecapsicum,
            R.drawable.vegebeetroot,
            R.drawable.vegebittergourd,
            R.drawable.vegebottlegourd,
            R.drawable.vegebrinjal,
            R.drawable.brocolli,
            R.drawable.vegecabbage,
            R.drawable.vegecarrot,
            R.drawable.vegecauliflower,
            R.drawable.vegechilli,
            R.drawable.vegecoriander,
            R.drawable.vegecorn,
            R.drawable.vegecucumber,
            R.drawable.vegegarlic,
            R.drawable.vegepeas,
            R.drawable.vegeladyfinger,
            R.drawable.vegelemon,
            R.drawable.vegefenugreek,
            R.drawable.vegeonion,
            R.drawable.vegepatato,
            R.drawable.vegepumpkin,
            R.drawable.vegeridge,
            R.drawable.vegespinach,
            R.drawable.vegetomato,
            R.drawable.vegeyam,
            R.drawable.vegeradish
    };
    /**
     * Sixteen words, matching the sixteen entries of flowerImages.
     */
    String[] flowerWords = {
            "أستر",
            "القرنفل",
            "أقحوان",
            "النرجس البري",
            "داليا",
            "ديزي",
            "ياسمين",
            "ليلي",
            "لوتس",
            "تشامباكا",
            "صباح-مجد",
            "الأوركيد",
            "بانسي",
            "الخشخاش",
            "روز",
            "دوار الشمس"
    };
    int[] flowerImages = {
            R.drawable.floweraster,
            R.drawable.carnation,
            R.drawable.chrysentemum,
            R.drawable.flowerdeffodil,
            R.drawable.dhalia,
            R.drawable.flowerdaisy,
            R.drawable.jasmine,
            R.drawable.lily,
            R.drawable.lotus,
            R.drawable.champaca,
            R.drawable.morningglory,
            R.drawable.flowerorchid,
            R.drawable.pansy,
            R.drawable.flowerpoppy,
            R.drawable.flowerrose,
            R.drawable.flowersun
    };
    /**
     * Fifteen words, matching the fifteen entries of birdImages.
     */
    String[] birdWords = {
            "كوكتيل",
            "دستق",
            "حمامة",
            "بطة",
            "كيوي",
            "بيليكان",
            "دجاجة",
            "البومة",
            "الببغاء",
            "النحل الأخضر آكل",
            "حمامة",
            "البطريق",
            "عصفور",
            "طواق",
            "ديك رومى"
    };
    int[] birdImages = {
            R.drawable.cocktail,
            R.drawable.ddeadlock,
            R.drawable.dove,
            R.drawable.duck,
            R.drawable.birdkiwi,
            R.drawable.helican,
            R.drawable.hen,
            R.drawable.owl,
            R.drawable.parrort,
            R.drawable.greenbee,
            R.drawable.peigon,
            R.drawable.penguin,
            R.drawable.sparrow,
            R.drawable.toucan,
            R.drawable.turkey
    };

    /**
     * Twenty-three words; fruitImages holds twenty-three pictures in the same order.
     */
    String[] fruitWords = {
            "تفاح",
            "موز",
            "جوز الهند",
            "أفوكادو",
            "شيري",
            "شيكو",
            "عنب",
            "جوافة",
            "كيوي",
            "مانجو",
            "برتقالي",
            "البابايا",
            "الكمثرى",
            "الأناناس",
            "البرقوق",
            "الرمان",
            "الفراولة",
            "الليتشي",
            "البطيخ",
            "المشمش",
            "التين",
            "الشمام",
            "الخوخ"
    };

    int[] fruitImages = {
            R.drawable.apple,
            R.drawable.banana,
            R.drawable.fruitcoconut,
            R.drawable.avocado,
            R.drawable.cheery,
            R.drawable.fruitchikoo,
            R.drawable.grapes,
            R.drawable.fruitguava,
            R.drawable.fruitkiwi,
            R.drawable.fruitmango,
            R.drawable.orangef,
            R.drawable.fruitpapaya,
            R.drawable.pear,
            R.drawable.pineapple,
            R.drawable.plum,
            R.drawable.pomegranate,
            R.drawable.strawberry,
            R.drawable.lychee,
            R.drawable.watermellon,
            R.drawable.apricot,
            R.drawable.fruitfig,
            R.drawable.melon,
            R.drawable.peach
    };
    /**
     * Twenty-one words; transportImages lists its twenty-one pictures in the same order.
     */
    String[] transportWords = {
            "دراجة",
            "سفينة",
            "قطار سريع",
            "حافلة",
            "سيارة",
            "تاكسي",
            "هليكوبتر",
            "دراجة نارية",
            "طائرة",
            "باص المدرسة",
            "سكوتر",
            "دبابة",
            "عربة بولوك",
            "سيارة إسعاف",
            "ناقلة",
            "لواء إطفاء",
            "كرين شاحنة",
            "جرار",
            "قطار",
            "شاحنة",
            "عربة أطفال"
    };

    int[] transportImages = {
            R.drawable.transbicycle,
            R.drawable.ship,
            R.drawable.bullet,
            R.drawable.transbus,
            R.drawable.car,
            R.drawable.transtaxi,
            R.drawable.helicopter,
            R.drawable.motorbike,
            R.drawable.plane,
            R.drawable.transschoolbus,
            R.drawable.transscooter,
            R.drawable.transtank,
            R.drawable.cart,
            R.drawable.ambulance,
            R.drawable.transtanker,
            R.drawable.fire,
            R.drawable.crane,
            R.drawable.transtractor,
            R.drawable.transtrain,
            R.drawable.veh10,
            R.drawable.rickshw
    };

    /**
     * Twelve words on one line, paired by position with the twelve entries of shapeImages.
     */
    String[] shapeWords = {"الدائرة", "البيضاوي", "الصليب", "المعين", "قلب", "سداسي", "المثمن", "البنتاغون", "المستطيل", "مربع", "نجمة", "مثلث"};

    int[] shapeImages = {
            R.drawable.shapecircle,
            R.drawable.shapeoval,
            R.drawable.shapecross,
            R.drawable.rhombus,
            R.drawable.shapeheart,
            R.drawable.shapepologyn,
            R.drawable.shapeocta,
            R.drawable.shapepents,
            R.drawable.shaperect,
            R.drawable.shapesquare,
            R.drawable.star,
            R.drawable.shapetriangle
    };

    /**
     * Thirteen colour words paired with the thirteen pictures in colorImages.
     */
    String[] colorWords = {
            "أحمر",
            "أزرق",
            "أخضر داكن",
            "أصفر",
            "أبيض",
            "أسود",
            "رمادي",
            "برتقالي",
            "بني",
            "أرجواني",
            "زيتوني",
            "أخضر فاتح",
            "خوخي"
    };

    /**
     * One picture resource can appear in more than one category. Duplicates are only checked
     * within the current category's lists, so sharing across categories has no effect.
     */
    int[] colorImages = {
            R.drawable.red,
            R.drawable.blue,
            R.drawable.dark_green,
            R.drawable.yellow,
            R.drawable.white,
            R.drawable.black,
            R.drawable.gray,
            R.drawable.orange,
            R.drawable.brown,
            R.drawable.purple,
            R.drawable.olive,
            R.drawable.lightgreen,
            R.drawable.peach
    };

    /**
     * Fourteen words, aligned with the fourteen entries of animalImages.
     */
    String[] animalWords = {
            "الماعز",
            "الأغنام",
            "البقر",
            "الثور",
            "الياك",
            "الخنزير",
            "الدجاجة",
            "الحصان",
            "الحمار",
            "الجمل",
            "الفيل",
            "القط",
            "الكلب",
            "فأر"
    };

    int[] animalImages = {
            R.drawable.goat,
            R.drawable.sheep,
            R.drawable.cow,
            R.drawable.ox,
            R.drawable.yak,
            R.drawable.animal15,
            R.drawable.hen,
            R.drawable.horse,
            R.drawable.donkey,
            R.drawable.camel,
            R.drawable.elephant,
            R.drawable.cat,
            R.drawable.dog,
            R.drawable.animal14

    };

    /**
     * Seven words paired with seven pictures. That is enough for the four slots game_set needs.
     */
    String[] weekdayWords = {
            "الاثنين",
            "الثلاثاء",
            "الأربعاء",
            "الخميس",
            "الجمعة",
            "السبت",
            "الأحد"
    };

    int[] weekdayImages = {
            R.drawable.monday,
            R.drawable.tues,
            R.drawable.wednes,
            R.drawable.thurs,
            R.drawable.friday,
            R.drawable.saturday,
            R.drawable.sunday
    };

    /**
     * A word repeated within this array keeps only the first pair the picker reaches, so fewer
     * distinct entries can reach the board than the array holds.
     */
    String[] professionWords = {
            "رجل اعمال",
            "مهندس معماري",
            "عالم",
            "طيار",
            "طاه",
            "مزارع",
            "ممرضة",
            "طبيب",
            "رسام",
            "مهندس",
            "شرطة",
            "رائد فضاء",
            "مغني",
            "سائق",
            "معلم",
            "النادل",
            "مصمم أزياء",
            "خياط",
            "كوبلر",
            "النجار",
            "حلاق",
            "حلاق",
            "مرساة",
            "جندي",
            "ميسون",
            "مضيفة هواء",
            "غسالة النوافذ",
            "نظافة",
            "منظف جاف",
            "بلاك سميث",
            "جولد سميث",
            "كنس الطريق",
            "العمل",
            "محامي",
            "ميكانيكي",
            "كهربائي"
    };

    int[] professionImages = {
            R.drawable.businessman,
            R.drawable.jobsarchi,
            R.drawable.scientist,
            R.drawable.pilot,
            R.drawable.cheif,
            R.drawable.jobsfarmer,
            R.drawable.nurse,
            R.drawable.ddoctor,
            R.drawable.painter,
            R.drawable.jobsengineer,
            R.drawable.policeman,
            R.drawable.jobsastro,
            R.drawable.guitarist,
            R.drawable.driver,
            R.drawable.jobsteacher,
            R.drawable.waiter,
            R.drawable.jobsdesigner,
            R.drawable.tailor,
            R.drawable.cobbler,
            R.drawable.job8,
            R.drawable.job10,
            R.drawable.hairdresser,
            R.drawable.anchor,
            R.drawable.soilder,
            R.drawable.job13,
            R.drawable.airhostess,
            R.drawable.windowwasher,
            R.drawable.cleaner,
            R.drawable.drycleaner,
            R.drawable.blacksmith,
            R.drawable.goldsmith,
            R.drawable.sweeper,
            R.drawable.labour,
            R.drawable.laywer,
            R.drawable.mechanic,
            R.drawable.electrician
    };
    /**
     * As with the other word arrays, foodImages must have an entry at every index this array has,
     * because the pickers index both by the word count.
     */
    String[] foodWords = {
            "برجر",
            "بيتزا",
            "روتي",
            "حليب",
            "عصير",
            "تشوكلت",
            "بسكويت",
            "رغيف الخبز",
            "أرز",
            "كيك",
            "حساء",
            "ساندوتش",
            "لوز",
            "بيض",
            "آيس كريم",
            "شاي",
            "فرايز",
            "صب واي",
            "بوب كورن",
            "كورد",
            "ضال",
            "كاري",
            "دوكلة",
            "حلويات",
            "جلاب جامون",
            "جلبي",
            "باستا",
            "زبدة",
            "بسكويت",
            "سمبوسة",
            "كريم رول"
    };
    int[] foodImages = {
            R.drawable.burger,
            R.drawable.pizza,
            R.drawable.roti,
            R.drawable.milk,
            R.drawable.juice,
            R.drawable.choclate,
            R.drawable.cookies,
            R.drawable.bread,
            R.drawable.rice,
            R.drawable.cake,
            R.drawable.noodles,
            R.drawable.sandwich,
            R.drawable.almonds,
            R.drawable.eggs,
            R.drawable.icecream,
            R.drawable.tea,
            R.drawable.fries,
            R.drawable.subway,
            R.drawable.popcorn,
            R.drawable.yougurt,
            R.drawable.dhal,
            R.drawable.curry,
            R.drawable.dhokla,
            R.drawable.sweets,
            R.drawable.gulabjamun,
            R.drawable.jalebi,
            R.drawable.pasta,
            R.drawable.butter,
            R.drawable.biscuits,
            R.drawable.samosa,
            R.drawable.roll
    };

    /**
     * Nineteen words, aligned with the nineteen entries of clothesImages.
     */
    String[] clothesWords = {
            "قميص",
            "سترة",
            "تي شيرت",
            "منديل",
            "قبعة",
            "سروال",
            "سراويل",
            "قفازات",
            "جوارب",
            "سترة",
            "تنورة",
            "فص",
            "الوشاح",
            "معطف",
            "سترة او قفاز او لاعب قفز",
            "الأحذية",
            "التمهيد طويل",
            "كعب",
            "صندل"
    };

    int[] clothesImages = {
            R.drawable.shirt,
            R.drawable.vest,
            R.drawable.tshirt,
            R.drawable.handker,
            R.drawable.hate,
            R.drawable.trouser,
            R.drawable.jeanspent,
            R.drawable.gloves,
            R.drawable.sockes,
            R.drawable.sweater,
            R.drawable.skirt,
            R.drawable.frok,
            R.drawable.scarf,
            R.drawable.coat,
            R.drawable.jumper,
            R.drawable.shoes,
            R.drawable.longboot,
            R.drawable.hel,
            R.drawable.sandal
    };

    String[] computerPartWords = {
            "مقطع الأسلاك",
            "قرص مضغوط",
            "القرص الصلب",
            "جهاز التوجيه",
            "سماعة الرأس",
            "لوحة المفاتيح",
            "رام",
            "شاشة",
            "اللوحة الأم",
            "ماوس",
            "طابعة",
            "مروحة معالج",
            "معالج",
            "ماسح ضوئي",
            "مكبر صوت",
            "كاميرا ويب",
            "قرص مرن"
    };

    /**
     * The trailing comma after the last entry is legal Java and adds no element, so this array
     * keeps seventeen entries, matching computerPartWords.
     */
    int[] computerPartImages = {
            R.drawable.wireclip,
            R.drawable.cd,
            R.drawable.chard,
            R.drawable.rrouter,
            R.drawable.cheadphones,
            R.drawable.keyboard,
            R.drawable.ram,
            R.drawable.lcd,
            R.drawable.cmother,
            R.drawable.mouse,
            R.drawable.printer,
            R.drawable.processorfan,
            R.drawable.cpu,
            R.drawable.cscanner,
            R.drawable.cspeaker,
            R.drawable.cwebcam,
            R.drawable.floppy,
    };

    /**
     * Fourteen words, aligned with the fourteen pictures of stationeryImages.
     */
    String[] stationeryWords = {
            "حقيبة الظهر",
            "صندوق القلم الرصاص",
            "لوح",
            "ألوان الدهانات",
            "دفاتر الملاحظات",
            "الساعة",
            "كتب",
            "منفذان",
            "حاكم",
            "مقص",
            "كومباس",
            "يوميات",
            "خريطة",
            "حافلة مدرسية"
    };

    int[] stationeryImages = {
            R.drawable.bag,
            R.drawable.pencilebox,
            R.drawable.board,
            R.drawable.colouroprt,
            R.drawable.notebook,
            R.drawable.clock,
            R.drawable.books,
            R.drawable.pprotector,
            R.drawable.ruler,
            R.drawable.scissors,
            R.drawable.compass,
            R.drawable.dairy,
            R.drawable.map,
            R.drawable.schoolbus
    };

    /**
     * Twelve pictures on one line, paired with the twelve entries of kitchenWords.
     */
    private int[] kitchenImages = {
            R.drawable.fork, R.drawable.knife, R.drawable.chopper, R.drawable.spatula, R.drawable.bowl, R.drawable.pot, R.drawable.teapot, R.drawable.kettle, R.drawable.cuttingboard, R.drawable.pan, R.drawable.plate, R.drawable.rollingpin
    };

    /**
     * The last two entries carry spaces around the text. Those spaces are kept on screen, in
     * speech, and in the duplicate comparison.
     */
    private String[] kitchenWords = {
            "شوكة",
            "سكين",
            "شوبر",
            "ملعقة",
            "وعاء",
            "وعاء",
            "إبريق شاي",
            "غلاية",
            "لوح التقطيع",
            "مقلاة",
            "لوحة ",
            " شوبك "
    };

    /**
     * Thirteen pictures matched by position with the thirteen words in livingRoomWords.
     */
    private int[] livingRoomImages = {R.drawable.sofa, R.drawable.bed, R.drawable.sidetable, R.drawable.picture, R.drawable.armchair, R.drawable.bookshelf, R.drawable.chair1, R.drawable.cupboard, R.drawable.stool, R.drawable.cushion, R.drawable.table, R.drawable.chimney, R.drawable.tvstand};

    private String[] livingRoomWords = {"صوفا", "سرير", "طاولة جانبية", "صورة", "كرسي بذراعين", "رف كتب", "كرسي", "خزانة", "كرسي", "وسادة", "طاولة", "مدخنة", "حامل تلفزيون"};

    /**
     * Sixteen pictures paired with the sixteen words of bathroomWords.
     */
    private int[] bathroomImages = {
            R.drawable.bathtub, R.drawable.mirror, R.drawable.towel, R.drawable.towelrack, R.drawable.vanity, R.drawable.vanitylight, R.drawable.sink, R.drawable.toiletpaper, R.drawable.soap, R.drawable.shampoo, R.drawable.washingmachine, R.drawable.washbasin, R.drawable.comb, R.drawable.combode, R.drawable.shower, R.drawable.theetbursh
    };

    private String[] bathroomWords = {
            "حوض الاستحمام",
            "مرآة",
            "منشفة",
            "حامل فوط",
            "فانيتي",
            "فانيتي لايت",
            "حوض",
            "ورق تواليت",
            "صابون",
            "شامبو",
            "غسالة",
            "حوض غسيل",
            "مشط",
            "صوان",
            "دش",
            "فرشاة أسنان"
    };

    /**
     * Twelve words paired with the twelve pictures of monthImages.
     */
    String[] monthWords = {
            "يناير",
            "فبراير",
            "مارس",
            "أبريل",
            "مايو",
            "يونيو",
            "يوليو",
            "أغسطس",
            "سبتمبر",
            "أكتوبر",
            "نوفمبر",
            "ديسمبر"
    };

    int[] monthImages = {
            R.drawable.jan,
            R.drawable.feb,
            R.drawable.mar,
            R.drawable.apr,
            R.drawable.may,
            R.drawable.jun,
            R.drawable.jul,
            R.drawable.aug,
            R.drawable.sep,
            R.drawable.oct,
            R.drawable.nov,
            R.drawable.dec
    };

    /**
     * Six words. In ordered mode only the first four ever reach the board.
     */
    String[] familyWords = {
            "الأب",
            "الأم",
            "الابنة",
            "الابن",
            "الجد الأم",
            "الجد"
    };

    int[] familyImages = {
            R.drawable.father,
            R.drawable.mother,
            R.drawable.daughter,
            R.drawable.son,
            R.drawable.grandmotehr,
            R.drawable.grandfather
    };

    /**
     * Exactly four entries, so every round shows all of them, with only the picture changing.
     */
    String[] directionWords = {
            "شمال",
            "شرق",
            "غرب",
            "جنوب"
    };

    int[] directionImages = {
            R.drawable.up,
            R.drawable.right,
            R.drawable.left1,
            R.drawable.down
    };

    /**
     * Four entries, like the directions, so the board always holds the whole category.
     */
    String[] seasonWords = {
            "الصيف",
            "الخريف",
            "الشتاء",
            "الربيع"
    };

    int[] seasonImages = {
            R.drawable.summer,
            R.drawable.autum,
            R.drawable.winter,
            R.drawable.spring
    };

    /**
     * Fourteen words, matching the fourteen pictures of sportImages.
     */
    String[] sportWords = {
            "رامي",
            "ملاكمة",
            "تسلق",
            "كريكيت",
            "ركوب الدراجات",
            "كرة القدم",
            "الكاراتيه",
            "التجديف",
            "الجري",
            "السباحة",
            "تنس الطاولة",
            "تنس",
            "كرة فالى",
            "رفع الأثقال"
    };

    int[] sportImages = {
            R.drawable.archer,
            R.drawable.boxing,
            R.drawable.climbig,
            R.drawable.cricket,
            R.drawable.cycling,
            R.drawable.football,
            R.drawable.krate,
            R.drawable.rowing,
            R.drawable.running,
            R.drawable.swiming,
            R.drawable.tabletenis,
            R.drawable.teniss,
            R.drawable.vallyball,
            R.drawable.weightlifting
    };

    /**
     * Twenty-eight letters paired with the twenty-eight pictures of alphabetImages. Most letters
     * end in a space, which is part of the shown and spoken text.
     */
    private String[] alphabetLetters = {
            "أ",
            "ب",
            "ت ",
            "ث ",
            "ج ",
            "ح ",
            "خ ",
            "د ",
            "ذ ",
            "ر ",
            "ز ",
            "س ",
            "ش ",
            "ص ",
            "ض ",
            "ط ",
            "ظ ",
            "ع ",
            "غ ",
            "ف ",
            "ق ",
            "ك ",
            "ل ",
            "م ",
            "ن ",
            "ه ",
            "و ",
            "ي "
    };
    private int[] alphabetImages = {
            R.drawable._a,
            R.drawable._b,
            R.drawable._c,
            R.drawable._d,
            R.drawable._e,
            R.drawable._f,
            R.drawable._g,
            R.drawable._h,
            R.drawable._i,
            R.drawable._j,
            R.drawable._k,
            R.drawable._l,
            R.drawable._m,
            R.drawable._n,
            R.drawable._o,
            R.drawable._p,
            R.drawable._q,
            R.drawable._r,
            R.drawable._s,
            R.drawable._t,
            R.drawable._u,
            R.drawable._v,
            R.drawable._w,
            R.drawable._x,
            R.drawable._y,
            R.drawable._z,
            R.drawable._za,
            R.drawable._zb
    };
    /**
     * Alias whichever category array selectTopic chose; nothing is copied. Both stay null when the
     * extra matches no category. The first round then throws and ends in startRound's toast.
     */
    String[] currentWords;
    int[] currentImages;
    // 0: random pick, 1: pick in list order
    private int pickMode = 0;

    /**
     * Comes from casting the application context in init. The app's Application class must
     * therefore be BaseClass, or init throws ClassCastException.
     */
    public BaseClass baseClass;
    /**
     * Slot 0 to 3 whose word matches the picture on screen. game_set sets it, and the word taps in
     * onClick read it.
     */
    int random;
    TextView tv1, tv2, tv3, tv4;
    /**
     * Small image slots. Tapping one only speaks the word in the same position and does not count
     * as an answer.
     */
    ImageView v1, v2, v3, v4;
    /**
     * image shows the quiz picture, image2 shows the tick or cross, and next starts another round
     * once it is visible.
     */
    ImageView image, next, image2;
    TextView title;
    /**
     * Parallel lists: position i of picked_name is the word for the picture at position i of
     * picked_img. The pickers fill them, and the next button, the back button and onBackPressed
     * empty them.
     */
    public ArrayList<String> picked_name;
    public ArrayList<Integer> picked_img;
    String stringExtra;
    /**
     * String resource ids, resolved with getString only when greet picks one to speak.
     */
    int greatString;
    int greatJobString;
    int keepItUpString;
    /**
     * Text slot just tapped, 0 to 3. onClick writes it before calling greet or wrong, which both
     * branch on it.
     */
    int check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, since every findViewById there reads from it.
        setContentView(R.layout.activity_choose_word);

        // init runs first because selectTopic writes title and startRound fills views and lists
        // that init creates.
        init();
        getIncomingIntent();

    }

    private void init() {
        // Read once. selectTopic compares this value, and a missing extra leaves it null.
        stringExtra = getIntent().getStringExtra("OPTION");

        title = findViewById(R.id.title);
        image = findViewById(R.id.image);
        image2 = findViewById(R.id.image2);

        ImageView back = findViewById(R.id.back);
        // Does the same cleanup as onBackPressed: it leaves the screen, stops both speech engines,
        // and empties the pick lists.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                // Stops whatever the shared engine is saying, since that speech would otherwise
                // keep playing after the screen closes.
                BaseClass.tts.stop();
                picked_img.clear();
                picked_name.clear();
                // The own engine is stopped only after onInit has marked it ready. Before that,
                // tts may be null or still binding.
                if (newTtsInit) {
                    tts.stop();
                }

            }
        });
        baseClass = (BaseClass) getApplicationContext();

        // The lists are created before the first round, because both pickers call contains and add
        // on them.
        picked_img = new ArrayList<>();
        picked_name = new ArrayList<>();

        greatString = R.string.great;
        greatJobString = R.string.greatjob;
        keepItUpString = R.string.keepitup;
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);

        v1 = findViewById(R.id.s1);
        v2 = findViewById(R.id.s2);
        v3 = findViewById(R.id.s3);
        v4 = findViewById(R.id.s4);
        next = findViewById(R.id.next);

        // All nine views report to this activity's onClick. Without these registrations, taps on
        // them would do nothing.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        v1.setOnClickListener(this);
        v2.setOnClickListener(this);
        v3.setOnClickListener(this);
        v4.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * The order matters: startRound reads currentWords, currentImages and pickMode, which
     * selectTopic sets.
     */
    private void getIncomingIntent() {
        selectTopic();
        startRound();
    }

    /**
     * Sets the title and the category pair from stringExtra. Writing calls it too, to reach the
     * same lists.
     */
    void selectTopic() {

        // The "OPTION" extra must be present; a null here throws before any round. Names match
        // case-insensitively. An unknown name leaves currentWords null and pickMode 0.
        if (stringExtra.equalsIgnoreCase("Alphabets")) {
            title.setText("الحروف الأبجدية");
            currentWords = alphabetLetters;
            currentImages = alphabetImages;
        } else if (stringExtra.equalsIgnoreCase("Numbers")) {
            title.setText("أعداد");
            currentWords = numberWords;
            currentImages = numberImages;
        } else if (stringExtra.equalsIgnoreCase("Body Parts")) {
            title.setText("أجزاء الجسم");
            currentWords = bodyPartWords;
            currentImages = bodyPartImages;
        } else if (stringExtra.equalsIgnoreCase("Flowers")) {
            title.setText("الزهور");
            currentWords = flowerWords;
            currentImages = flowerImages;
        } else if (stringExtra.equalsIgnoreCase("Birds")) {
            title.setText("الطيور");
            currentWords = birdWords;
            currentImages = birdImages;
        } else if (stringExtra.equalsIgnoreCase("Fruits")) {
            title.setText("فواكه");
            currentWords = fruitWords;
            currentImages = fruitImages;
        } else if (stringExtra.equalsIgnoreCase("Vegetables")) {
            title.setText("خضروات");
            currentWords = vegetableWords;
            currentImages = vegetableImages;
        } else if (stringExtra.equalsIgnoreCase("Transportation")) {
            title.setText("النقل");
            currentWords = transportWords;
            currentImages = transportImages;
        } else if (stringExtra.equalsIgnoreCase("Shapes")) {
            title.setText("الأشكال");
            currentWords = shapeWords;
            currentImages = shapeImages;
        } else if (stringExtra.equalsIgnoreCase("Animals")) {
            title.setText("الحيوانات");
            currentWords = animalWords;
            currentImages = animalImages;
        } else if (stringExtra.equalsIgnoreCase("Colors")) {
            title.setText("ألوان");
            currentWords = colorWords;
            currentImages = colorImages;
        } else if (stringExtra.equalsIgnoreCase("Days of the Week")) {
            title.setText("أيام الأسبوع");
            currentWords = weekdayWords;
            currentImages = weekdayImages;
        } else if (stringExtra.equalsIgnoreCase("Professions")) {
            title.setText("المهن");
            currentWords = professionWords;
            currentImages = professionImages;
        } else if (stringExtra.equalsIgnoreCase("Food")) {
            title.setText("طعام");
            currentWords = foodWords;
            currentImages = foodImages;
        } else if (stringExtra.equalsIgnoreCase("Clothes")) {
            title.setText("ملابس");
            currentWords = clothesWords;
            currentImages = clothesImages;
        } else if (stringExtra.equalsIgnoreCase("Computer Parts")) {
            title.setText("أجزاء الكمبيوتر");
            currentWords = computerPartWords;
            currentImages = computerPartImages;
        } else if (stringExtra.equalsIgnoreCase("Stationary")) {
            // The key is compared exactly as spelled here, ignoring only case, so the sender must
            // use the same spelling.
            title.setText("مدرسة");
            currentWords = stationeryWords;
            currentImages = stationeryImages;
        } else if (stringExtra.equalsIgnoreCase("Bathroom")) {
            title.setText("الحمام");
            currentWords = bathroomWords;
            currentImages = bathroomImages;
        } else if (stringExtra.equalsIgnoreCase("Kitchen")) {
            title.setText("مطبخ");
            currentWords = kitchenWords;
            currentImages = kitchenImages;
        } else if (stringExtra.equalsIgnoreCase("Living Room")) {
            title.setText("غرفة المعيشة");
            currentWords = livingRoomWords;
            currentImages = livingRoomImages;
        } else if (stringExtra.equalsIgnoreCase("Months of the Year")) {
            title.setText("أشهر السنة");
            currentWords = monthWords;
            currentImages = monthImages;
        } else if (stringExtra.equalsIgnoreCase("Seasons")) {
            title.setText("مواسم");
            currentWords = seasonWords;
            currentImages = seasonImages;
            // The three ordered categories switch to pickInOrder. Seasons and Directions have
            // exactly four entries, so the whole category fills the board.
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Family")) {
            title.setText("عائلة");
            currentWords = familyWords;
            currentImages = familyImages;
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Directions")) {
            title.setText("الاتجاهات");
            currentWords = directionWords;
            currentImages = directionImages;
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Sports")) {
            title.setText("الرياضة");
            currentWords = sportWords;
            currentImages = sportImages;
        }
    }

    private void startRound() {
        // Any exception while picking or filling the board ends in a toast, not a crash, for
        // example null arrays after an unmatched category. Only this first round is covered; the
        // round started by next has no catch.
        try {
            // If pickMode held anything other than 0 or 1, no round would start and the board
            // would stay empty.
            if (pickMode == 0) {
                pickShuffled();
                game_set();
            } else if (pickMode == 1) {
                pickInOrder();
                game_set();
            }
        } catch (Exception e) {
            // The same toast appears whatever the failure, including a category with fewer than
            // four distinct pairs, where game_set's get(3) throws.
            Toast.makeText(this, "In progress", Toast.LENGTH_LONG).show();
        }
    }


    // Method For Random Module
    private void pickShuffled() {
        // Random mode takes every index once, in shuffled order. A word and its picture are added
        // together, and a repeated word or picture is skipped with its pair, so both lists stay
        // aligned.
        Random rand = new Random();
        // The length comes from the word array alone. The image array must be at least as long, or
        // currentImages[random] throws, and extra images are never shown.
        int len = currentWords.length;
        ArrayList<Integer> order = new ArrayList<>();
        for (int k = 0; k < len; k++) {
            order.add(k);
        }
        // The shuffle gives a random permutation of 0..len-1. For example, with four entries it
        // might give [2, 0, 3, 1], so picked_name becomes words 2, 0, 3, 1, and game_set shows
        // those four in slots 1 to 4.
        Collections.shuffle(order, rand);

        // This loop variable shadows the field random, so the field stays as the last round left
        // it until game_set sets it again.
        for (int random : order) {
            // contains is a linear scan, so the loop does about n squared comparisons. That is
            // small for category sizes under forty. When a word repeats, the pair kept depends on
            // the shuffle order.
            if (!picked_img.contains(currentImages[random])
                    && !picked_name.contains(currentWords[random])) {
                picked_img.add(currentImages[random]);
                picked_name.add(currentWords[random]);
            }

        }

    }

    /**
     * Ordered mode copies the category in array order and drops a repeat with its pair. game_set
     * shows the first four, so every round of the same category shows the same four words. Only
     * the image slot changes.
     */
    private void pickInOrder() {
        int len = currentWords.length;

        // Logs the length and each index at error level on every ordered round.
        Log.e("length is", String.valueOf(len));

        for (int k = 0; k < len; k++) {
            Log.e("index is", String.valueOf(k));
            // Only the first occurrence of a repeated word or picture in array order is kept,
            // which is the same pair every round.
            if (!picked_img.contains(currentImages[k]) && !picked_name.contains(currentWords[k])) {
                picked_img.add(currentImages[k]);
                picked_name.add(currentWords[k]);
            }

        }

    }

    private void game_set() {
        // Hidden until greet shows it again, so a new round can only start after a correct answer.
        next.setVisibility(View.INVISIBLE);
        // Reads positions 0 to 3. A list with fewer than four entries throws
        // IndexOutOfBoundsException here.
        tv1.setText(picked_name.get(0));
        tv2.setText(picked_name.get(1));
        tv3.setText(picked_name.get(2));
        tv4.setText(picked_name.get(3));


        // An index from 0 to 3. Because picture and word share a position, slot random holds the
        // word that matches the picture.
        random = getRandomNumber(0, 3);
        // Glide loads the drawable resource id into image, replacing the previous round's picture.
        Glide.with(this)
                .load(picked_img.get(random))
                .into(image);
    }


    //Method to get Random Number
    private int getRandomNumber(int min, int max) {
        // A new Random on every call. nextInt((max - min) + 1) yields 0..max-min, and adding min
        // shifts it. For min 0 and max 3, that is nextInt(4), giving 0 to 3 inclusive.
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


    @Override
    public void onClick(View v) {
        // The four image slots map to list positions 0 to 3, the same positions game_set gave the
        // text slots.
        if (v == v1) {
            mainTTS(picked_name.get(0));
        } else if (v == v2) {
            mainTTS(picked_name.get(1));
        } else if (v == v3) {
            mainTTS(picked_name.get(2));
        } else if (v == v4) {
            mainTTS(picked_name.get(3));

        } else if (v == tv1) {
            // check is set before the branch because greet and wrong read it to decide what to
            // show and which slots to disable.
            check = 0;
            if (random == 0) {
                greet();
            } else {
                wrong();
            }
        } else if (v == tv2) {
            check = 1;
            // A match means this slot holds the word for the current picture, since game_set drew
            // random from the same four positions.
            if (1 == random) {
                greet();
            } else {
                wrong();
            }
        } else if (v == tv3) {
            check = 2;
            if (2 == random) {
                greet();
            } else {
                wrong();
            }

        } else if (v == tv4) {
            check = 3;
            if (3 == random) {
                greet();
            } else {
                wrong();
            }

        } else if (v == next) {

            // Starts a new round. It clears the last picks so pickInOrder and pickShuffled build
            // fresh lists, and re-enables the choices that greet turned off.
            picked_img.clear();
            picked_name.clear();
            // Restores the three slots that greet disabled, and the tapped one, which greet left
            // enabled.
            tv1.setEnabled(true);
            tv3.setEnabled(true);
            tv2.setEnabled(true);
            tv4.setEnabled(true);
            // Hides the tick or cross from the last answer so the new picture starts unmarked.
            if (image2.getVisibility() == View.VISIBLE) {
                image2.setVisibility(View.INVISIBLE);
            }
            // Repeats startRound's steps without its try/catch, so an exception here is not caught
            // in this method.
            if (pickMode == 0) {
                pickShuffled();
                game_set();
            } else if (pickMode == 1) {
                pickInOrder();
                game_set();
            }
        }
    }

    public void wrong() {
        // The text comes from R.string.wrong and is spoken through mainTTS, so it respects the
        // same volume check as other speech.
        mainTTS(getString(R.string.wrong));
        // Every slot gets the same red cross, and no slot is disabled, so the child can keep
        // trying. A check outside 0 to 3 shows nothing.
        if (check == 0) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (check == 1) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (check == 2) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (check == 3) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        }
    }

    public void greet() {
        // The tapped slot stays enabled and the other three are disabled, so only the right answer
        // can still be tapped until next is pressed.
        if (check == 0) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            tv2.setEnabled(false);
            tv3.setEnabled(false);
            tv4.setEnabled(false);
        } else if (check == 1) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            tv1.setEnabled(false);
            tv3.setEnabled(false);
            tv4.setEnabled(false);
        } else if (check == 2) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            tv1.setEnabled(false);
            tv2.setEnabled(false);
            tv4.setEnabled(false);

        } else if (check == 3) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            tv2.setEnabled(false);
            tv3.setEnabled(false);
            tv1.setEnabled(false);
        }

        // nextInt(3) returns 0, 1 or 2 with equal chance, so each of the three praise strings is
        // spoken about a third of the time.
        int randomIndex = new Random().nextInt(3);
        String text;
        if (randomIndex == 0) {
            text = getString(greatJobString);
        } else if (randomIndex == 1) {
            text = getString(greatString);
        } else {
            text = getString(keepItUpString);
        }
        mainTTS(text);
        // Showing next only here is the only way a new round begins, because game_set hides it.
        next.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity in the default handling. The extra finish
        // is harmless, and the cleanup that follows matches the on-screen back button.
        super.onBackPressed();
        finish();
        BaseClass.tts.stop();
        picked_img.clear();
        picked_name.clear();
        if (newTtsInit) {
            tts.stop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared engine but does not shut it down, since it belongs to the application
        // and may serve other screens.
        BaseClass.tts.stop();
        if (newTtsInit) {
            tts.stop();
        }
        // This screen's own engine goes with it; the static field would otherwise keep the engine
        // bound and the activity alive.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Speaks text through the app-wide engine when BaseClass reports it ready. Otherwise it uses
     * this screen's own engine. When the music stream volume is 0, nothing is spoken. Instead, the
     * volume is adjusted by ADJUST_SAME with FLAG_SHOW_UI, which brings up the volume
     * control but leaves the level unchanged.
     */
    public void mainTTS(String text) {
        // Passed to setSpeechRate, where 1.0 is normal speed, so speech plays slower than normal.
        Float speechRate = 0.7F;
        // The app-wide engine is preferred. The own engine is built only when BaseClass reports
        // that its engine failed or is not ready.
        if (baseClass.ttsSuccess) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int audioStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + audioStreamVolume);
            if (audioStreamVolume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // Hands the text to BaseClass's static helper, which is separate from this class's
                // ConvertTextToSpeech and static tts.
                BaseClass.ConvertTextToSpeech(text, speechRate);
            }
        } else {

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int audioStreamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + audioStreamVolume);
            if (audioStreamVolume == 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                // speakUp either speaks at once on a ready own engine or builds the engine and
                // speaks from its onInit.
                speakUp(text, speechRate);
            }
        }
    }

    /**
     * Set true only in onInit after setLanguage succeeds. Until then, every speakUp call builds a
     * fresh engine. The back button, onBackPressed and onDestroy check it before stopping tts.
     */
    public boolean newTtsInit = false;

    public void speakUp(final String text, final Float f) {
        if (newTtsInit) {
            // The engine already has its language and only needs the rate and text.
            ConvertTextToSpeech(text, f);
        } else {
            // An earlier call's engine is shut down before it is replaced, so none stays bound and
            // its listener never runs against the newer engine in the static field.
            if (tts != null) {
                tts.shutdown();
            }
            // The constructor binds to the speech service asynchronously. onInit runs later, so
            // the text is captured as a final parameter and spoken from there.
            tts = new TextToSpeech(this,
                    new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                // Arabic as used in the United Arab Emirates. setLanguage reports
                                // missing data or no support through its return code rather than
                                // by throwing.
                                Locale arabic = new Locale("ar", "AE");
                                int result = tts.setLanguage(arabic);
                                // On these results, newTtsInit stays false. The next mainTTS call
                                // then builds a new engine and tries the language again.
                                if (result == TextToSpeech.LANG_MISSING_DATA
                                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                    Log.e("error", "This Language is not supported");
                                    Toast.makeText(ChooseWord.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                                } else {
                                    ConvertTextToSpeech(text, f);
                                    newTtsInit = true;
                                }
                            } else if (status == TextToSpeech.ERROR) {
                                Log.e("error", "Initilization Failed!");
                                Toast.makeText(ChooseWord.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    public static void ConvertTextToSpeech(String text, Float f) {
        // Uses the static field, so it speaks through whichever engine speakUp created most
        // recently. It is only called once that engine is initialized.
        tts.setSpeechRate(f);
        // QUEUE_FLUSH drops anything still queued or playing on this engine, so quick taps cut off
        // earlier speech.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
