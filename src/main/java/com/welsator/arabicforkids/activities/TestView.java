/*
 * Runs a picture quiz for one vocabulary category chosen by the OPTION intent extra: four images
 * are shown, an Arabic word is spoken, and the child taps the image that matches it.
 * getIncomingIntent maps the extra to a pair of parallel text and image arrays and a pick mode.
 * pickShuffled or pickInOrder then fills picked_img and picked_name, and game_set shows the first
 * four entries and chooses which one is spoken. onClick compares a tap with that choice, greet or
 * wrong marks it, and the next button reveals the answer and refills the lists for another round.
 * Speech goes through mainTTS, which uses the application's shared engine when it reports success
 * and otherwise a static engine that speakUp creates for this screen.
 */
package com.welsator.arabicforkids.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * The activity is its own click listener, so one onClick handles the four option images, the
 * volume icon and the next button, while the back icon gets its own anonymous listener in init.
 */
public class TestView extends AppCompatActivity implements View.OnClickListener {
    private int textID = 0;
    /**
     * Each category is a pair of arrays matched by index: the text at index i is what gets spoken
     * for the drawable at index i in the partner array. Both pick methods walk indices up to
     * currentTexts.length and read the image array with the same index, so an image array shorter
     * than its text array would throw during picking.
     */
    private String[] alphabetTexts = {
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

    /**
     * Partner of alphabetTexts; entry i here is the picture shown when entry i there is the spoken
     * target.
     */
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
     * Paired by index with numberImages below, so the first word goes with number1 and the last
     * with n20.
     */
    String[] numberTexts = {

            "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة",
            "ثمانية", "تسعة", "عشرة", "أحد عشر", "اثنا عشر", "ثلاثة عشر",
            "أربعة عشر",
            "خمسة عشر",
            "ستة عشر",
            "سبعة عشر",
            "ثمانية عشر",
            "تسعة عشر",
            "عشرين",
    };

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
            R.drawable.n20,
    };

    /**
     * The image array is declared before its text array here, but pairing is still by index with
     * bodyPartTexts.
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
    private String[] bodyPartTexts = {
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
            "الخد", "اليد", "العيون",

            "القدم"
    };
    String[] vegetableTexts = {"الفليفلة",
            "جذور الشمندر",
            "القرع المر",
            "زجاجة القرع", "برينجال", "بروكلي", "كرنب",
            "جزرة",
            "قرنبيط", "الفلفل الحار",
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
            "فجل"};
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
    String[] flowerTexts = {"أستر",
            "القرنفل",
            "أقحوان",
            "النرجس البري",
            "داليا", "ديزي", "ياسمين", "ليلي",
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
     * One text appears twice in this list. The pick methods add an entry only if neither its text
     * nor its drawable is already in the picked lists, so only the first of the two reached in a
     * round is kept, and the other image is not offered in that round.
     */
    String[] birdTexts = {"كوكتيل",
            "دستق",
            "حمامة",
            "بطة",
            "كيوي", "بيليكان", "دجاجة", "البومة",
            "الببغاء",
            "النحل الأخضر آكل",
            "حمامة",
            "البطريق",
            "عصفور",
            "طواق", "ديك رومى"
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

    String[] fruitTexts = {"تفاح",
            "موز",
            "جوز الهند",
            "أفوكادو",
            "شيري", "شيكو", "عنب", "جوافة",
            "كيوي",
            "مانجو",
            "برتقالي",
            "البابايا",
            "الكمثرى",
            "الأناناس",
            "البرقوق", "الرمان", "الفراولة", "الليتشي", "البطيخ", "المشمش", "التين", "الشمام",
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

    String[] transportTexts = {"دراجة",
            "سفينة",
            "قطار سريع",
            "حافلة",
            "سيارة", "تاكسي", "هليكوبتر", "دراجة نارية",
            "طائرة",
            "باص المدرسة",
            "سكوتر",
            "دبابة",
            "عربة بولوك",
            "سيارة إسعاف",
            "ناقلة", "لواء إطفاء", "كرين شاحنة", "جرار", "قطار", "شاحنة", "عربة أطفال"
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

    String[] shapeTexts = {
            "الدائرة",
            "البيضاوي",
            "الصليب",
            "المعين",
            "قلب",
            "سداسي",
            "المثمن",
            "البنتاغون",
            "المستطيل",
            "مربع",
            "نجمة",
            "مثلث"
    };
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

    String[] colorTexts = {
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

    String[] animalTexts = {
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
            R.drawable.animal14,
    };
    String[] weekdayTexts = {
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
     * This list also repeats a text, so in any round only the first of those two entries that the
     * pick method reaches enters the picked lists.
     */
    String[] professionTexts =
            {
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
                    "كهربائي",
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
    String[] foodTexts = {

            "برجر",
            "بيتزا",
            "روتي",
            "حليب",
            "عصير",
            "تشوكلت", "بسكويت", "رغيف الخبز", "أرز", "كيك", "حساء", "ساندوتش", "لوز", "بيض",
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
     * A repeated text here is handled the same way: the second copy reached in a round is skipped,
     * and so is its image.
     */
    String[] clothesTexts = {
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
            "كعب", "صندل"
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
    String[] computerPartTexts =
            {
                    "مقطع الأسلاك",
                    "قرص مضغوط",
                    "القرص الصلب",
                    "جهاز التوجيه",
                    "سماعة الرأس",
                    "لوحة المفاتيح",
                    "رام",
                    "شاشة", "اللوحة الأم",
                    "ماوس",
                    "طابعة",
                    "مروحة معالج", "معالج",
                    "ماسح ضوئي",
                    "مكبر صوت",
                    "كاميرا ويب",
                    "قرص مرن"
            };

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
    String[] stationeryTexts =
            {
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
                    "حافلة مدرسية",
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
            R.drawable.schoolbus};
    private int[] kitchenImages = {

            R.drawable.fork,
            R.drawable.knife,
            R.drawable.chopper,
            R.drawable.spatula,
            R.drawable.bowl,
            R.drawable.pot,
            R.drawable.teapot,
            R.drawable.kettle,
            R.drawable.cuttingboard,
            R.drawable.pan,
            R.drawable.plate,
            R.drawable.rollingpin
    };

    /**
     * Paired with kitchenImages above. One text occurs twice, so only one of those two pots or
     * bowls enters the lists per round.
     */
    private String[] kitchenTexts = {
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

    private int[] livingRoomImages = {

            R.drawable.sofa,
            R.drawable.bed,
            R.drawable.sidetable,
            R.drawable.picture,
            R.drawable.armchair,
            R.drawable.bookshelf,
            R.drawable.chair1,
            R.drawable.cupboard,
            R.drawable.stool,
            R.drawable.cushion,
            R.drawable.table,
            R.drawable.chimney,
            R.drawable.tvstand
    };

    /**
     * Paired with livingRoomImages above; a text repeated in this list means one of the two chair
     * images is dropped each round.
     */
    private String[] livingRoomTexts = {
            "صوفا",
            "سرير",
            "طاولة جانبية",
            "صورة",
            "كرسي بذراعين",
            "رف كتب",
            "كرسي",
            "خزانة",
            "كرسي",
            "وسادة",
            "طاولة",
            "مدخنة",
            "حامل تلفزيون"
    };
    private int[] bathroomImages = {

            R.drawable.bathtub,
            R.drawable.mirror,
            R.drawable.towel,
            R.drawable.towelrack,
            R.drawable.vanity,
            R.drawable.vanitylight,
            R.drawable.sink,
            R.drawable.toiletpaper,
            R.drawable.soap,
            R.drawable.shampoo,
            R.drawable.washingmachine,
            R.drawable.washbasin,
            R.drawable.comb,
            R.drawable.combode,
            R.drawable.shower,
            R.drawable.theetbursh
    };

    private String[] bathroomTexts = {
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

    String[] monthTexts = {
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
            "ديسمبر",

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
     * Six entries. This category uses pickInOrder, and game_set loads only indices 0 to 3, so the
     * last two family members never appear as options.
     */
    String[] familyTexts = {"الأب",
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

    String[] directionTexts = {"شمال",
            "شرق",
            "غرب",
            "جنوب"

    };
    /**
     * The four direction words pair with the arrow drawables by index. With pickInOrder and
     * exactly four entries, the options show these four in this order every round, and only the
     * spoken target changes.
     */
    int[] directionImages = {


            R.drawable.up,
            R.drawable.right,
            R.drawable.left1,
            R.drawable.down
    };

    /**
     * Four seasons with pickInOrder, so the four option positions stay fixed across rounds just as
     * for directions.
     */
    String[] seasonTexts = {"الصيف",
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
    String[] sportTexts =
            {

                    "رامي", "ملاكمة", "تسلق", "كريكيت", "ركوب الدراجات", "كرة القدم", "الكاراتيه", "التجديف", "الجري", "السباحة", "تنس الطاولة", "تنس", "كرة فالى", "رفع الأثقال"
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
     * Category label from the OPTION extra, read once in init. getIncomingIntent calls
     * equalsIgnoreCase on it directly, so the launching intent has to carry OPTION.
     */
    String stringExtra;
    private ImageView optionImage1, optionImage2, optionImage3, optionImage4, revealImage, volume, resultMark1, resultMark2, resultMark3, resultMark4;
    private TextView ques, next;
    /**
     * Filled by a pick method at the start of each round. Indices 0 to 3 feed the four option
     * views, and index random is the correct answer. It runs parallel to picked_name: both lists
     * gain entries together, so equal indices always refer to the same entry.
     */
    public ArrayList<Integer> picked_img;
    /**
     * Spoken names that match picked_img index for index; picked_name.get(random) is the word the
     * child must match.
     */
    public ArrayList<String> picked_name;
    private Animation anim;
    /**
     * Fade-in played on each option view when its image is loaded for a new round.
     */
    private Animation fade;
    /**
     * Index from 0 to 3 of the correct option. game_set sets it, and it is read by onClick for the
     * taps, the volume replay and the next-button reveal.
     */
    private int random;
    /**
     * Option index of the most recent tap, written in onClick just before greet or wrong reads it
     * to pick which result mark to show.
     */
    private int check;
    private String ques_text;
    /**
     * String resource ids for the three praise phrases; greet chooses among them at random.
     */
    private int greatStringId;
    private int greatJobStringId;
    private int keepItUpStringId;
    /**
     * Point at the category's text and image arrays once getIncomingIntent matches a label. They
     * stay null when no label matches.
     */
    private String[] currentTexts;
    private int[] currentImages;
    /**
     * 0 draws options at random with pickShuffled; 1 keeps array order with pickInOrder.
     */
    int pickMode = 0;
    TextView title;
    /**
     * The application object, cast from getApplicationContext, so the app's Application class must
     * be BaseClass. Its ttsSuccess flag decides which speech engine mainTTS uses.
     */
    public BaseClass baseClass;
     /**
      * This screen's own speech engine, created lazily by speakUp when the shared engine is not
      * usable. It is static so the static ConvertTextToSpeech can reach it, and onDestroy shuts it
      * down and nulls it.
      */
     public static TextToSpeech tts;
    /**
     * Becomes true only after the local engine has started, accepted the Arabic locale and spoken
     * once. Until then, speakUp builds an engine again on each call, and the exit paths skip
     * tts.stop().
     */
    public boolean newTtsInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before init, because init looks up every view with
        // findViewById. init must run before getIncomingIntent, which reads stringExtra, the title
        // view and the picked lists that init creates.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_picture);

        init();

        getIncomingIntent();
    }

    /**
     * Reads the category extra, looks up all views, creates the empty picked lists, loads the
     * animations and wires the click listeners. Nothing is picked or shown here.
     */
    private void init() {
        stringExtra = getIntent().getStringExtra("OPTION");
        title = findViewById(R.id.title);

        ImageView imageView = findViewById(R.id.back);

        // Back icon: closes the screen, silences the shared engine and the local one, and empties
        // the picked lists. The local engine is stopped only when newTtsInit is true, because tts
        // is null until speakUp has created it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestView.this.finish();
                // Stops the shared engine kept in BaseClass's static field, so a word still being
                // spoken does not carry over after the screen closes.
                BaseClass.tts.stop();
                picked_img.clear();
                picked_name.clear();
                if (newTtsInit) {
                    tts.stop();
                }
            }
        });
        baseClass = (BaseClass) getApplicationContext();

        ques = findViewById(R.id.test);
        picked_img = new ArrayList<>();
        picked_name = new ArrayList<>();
        greatStringId = R.string.great;
        greatJobStringId = R.string.greatjob;
        keepItUpStringId = R.string.keepitup;
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_zoomout_food);
        fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        optionImage1 = findViewById(R.id.button1);
        optionImage2 = findViewById(R.id.button2);
        optionImage3 = findViewById(R.id.button3);
        optionImage4 = findViewById(R.id.button4);
        revealImage = findViewById(R.id.ee);
        resultMark1 = findViewById(R.id.result1);
        resultMark2 = findViewById(R.id.result2);
        resultMark3 = findViewById(R.id.result3);
        resultMark4 = findViewById(R.id.result4);
        volume = findViewById(R.id.volume);

        next = findViewById(R.id.next);
        // The next button stays hidden until greet shows it after a correct tap, and each game_set
        // hides it again.
        next.setVisibility(View.INVISIBLE);
        optionImage1.setOnClickListener(this);
        optionImage2.setOnClickListener(this);
        optionImage3.setOnClickListener(this);
        optionImage4.setOnClickListener(this);
        volume.setOnClickListener(this);
        next.setOnClickListener(this);


    }


    /**
     * Matches the label without regard to case, so "food" and "FOOD" both select the food arrays,
     * and sets the Arabic title. The seasons, family and directions branches switch pickMode to 1.
     * Every other branch, sports included, keeps the default 0 and the random draw.
     */
    private void getIncomingIntent() {
        if (stringExtra.equalsIgnoreCase("Alphabets")) {
            title.setText("الحروف الأبجدية");
            currentTexts = alphabetTexts;
            currentImages = alphabetImages;
        } else if (stringExtra.equalsIgnoreCase("Numbers")) {
            title.setText("أعداد");
            currentTexts = numberTexts;
            currentImages = numberImages;
        } else if (stringExtra.equalsIgnoreCase("Body Parts")) {
            title.setText("أجزاء الجسم");
            currentTexts = bodyPartTexts;
            currentImages = bodyPartImages;
        } else if (stringExtra.equalsIgnoreCase("Flowers")) {
            title.setText("الزهور");
            currentTexts = flowerTexts;
            currentImages = flowerImages;
        } else if (stringExtra.equalsIgnoreCase("Birds")) {
            title.setText("الطيور");
            currentTexts = birdTexts;
            currentImages = birdImages;
        } else if (stringExtra.equalsIgnoreCase("Fruits")) {
            title.setText("فواكه");
            currentTexts = fruitTexts;
            currentImages = fruitImages;
        } else if (stringExtra.equalsIgnoreCase("Vegetables")) {
            title.setText("خضروات");
            currentTexts = vegetableTexts;
            currentImages = vegetableImages;
        } else if (stringExtra.equalsIgnoreCase("Transportation")) {
            title.setText("النقل");

            currentTexts = transportTexts;
            currentImages = transportImages;
        } else if (stringExtra.equalsIgnoreCase("Shapes")) {
            title.setText("الأشكال");
            currentTexts = shapeTexts;
            currentImages = shapeImages;
        } else if (stringExtra.equalsIgnoreCase("Animals")) {
            title.setText("الحيوانات");
            currentTexts = animalTexts;
            currentImages = animalImages;
        } else if (stringExtra.equalsIgnoreCase("Colors")) {
            title.setText("ألوان");
            currentTexts = colorTexts;
            currentImages = colorImages;
        } else if (stringExtra.equalsIgnoreCase("Days of the Week")) {
            title.setText("أيام الأسبوع");
            currentTexts = weekdayTexts;
            currentImages = weekdayImages;
        } else if (stringExtra.equalsIgnoreCase("Professions")) {
            title.setText("المهن");
            currentTexts = professionTexts;
            currentImages = professionImages;
        } else if (stringExtra.equalsIgnoreCase("Food")) {
            title.setText("طعام");
            currentTexts = foodTexts;
            currentImages = foodImages;
        } else if (stringExtra.equalsIgnoreCase("Clothes")) {
            title.setText("ملابس");
            currentTexts = clothesTexts;
            currentImages = clothesImages;
        } else if (stringExtra.equalsIgnoreCase("Computer Parts")) {
            title.setText("أجزاء الكمبيوتر");
            currentTexts = computerPartTexts;
            currentImages = computerPartImages;
        } else if (stringExtra.equalsIgnoreCase("Stationary")) {
            title.setText("مدرسة");
            currentTexts = stationeryTexts;
            currentImages = stationeryImages;
        } else if (stringExtra.equalsIgnoreCase("Bathroom")) {
            title.setText("الحمام");
            currentTexts = bathroomTexts;
            currentImages = bathroomImages;
        } else if (stringExtra.equalsIgnoreCase("Kitchen")) {
            title.setText("مطبخ");
            currentTexts = kitchenTexts;
            currentImages = kitchenImages;
        } else if (stringExtra.equalsIgnoreCase("Living Room")) {
            title.setText("غرفة المعيشة");
            currentTexts = livingRoomTexts;
            currentImages = livingRoomImages;
        } else if (stringExtra.equalsIgnoreCase("Months of the Year")) {
            title.setText("أشهر السنة");
            currentTexts = monthTexts;
            currentImages = monthImages;
        } else if (stringExtra.equalsIgnoreCase("Seasons")) {
            title.setText("مواسم");
            currentTexts = seasonTexts;
            currentImages = seasonImages;
            // Switches to pickInOrder(), which keeps the array order, for this category and the
            // next two instead of the random draw.
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Family")) {
            title.setText("عائلة");
            currentTexts = familyTexts;
            currentImages = familyImages;
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Directions")) {
            title.setText("الاتجاهات");
            currentTexts = directionTexts;
            currentImages = directionImages;
            pickMode = 1;
        } else if (stringExtra.equalsIgnoreCase("Sports")) {
            title.setText("الرياضة");
            currentTexts = sportTexts;
            currentImages = sportImages;
        }
        // If OPTION matches no label, currentTexts stays null. pickShuffled or pickInOrder then
        // throws, and this catch shows the "In progress" toast instead of starting a round.
        try {
            if (pickMode == 0) {
                pickShuffled();
                game_set();
            } else if (pickMode == 1) {
                pickInOrder();
                game_set();
            }
        } catch (Exception e) {

            Toast.makeText(this, "In progress", Toast.LENGTH_LONG).show();
        }
        // Food and flower pictures are stretched to fill the four options and the reveal view with
        // FIT_XY. This runs after the round is set up, and it also runs when the catch above has
        // fired.
        if (stringExtra.equalsIgnoreCase("Food") || stringExtra.equalsIgnoreCase("Flowers")) {
            optionImage1.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage2.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage3.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage4.setScaleType(ImageView.ScaleType.FIT_XY);
            revealImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }


    }

    /**
     * Starts a round from whatever the pick method just put in the lists. It loads the first four
     * images into the options with Glide, fades each one in, then chooses the target index and
     * speaks its name. If fewer than four entries were picked, the IndexOutOfBoundsException is
     * caught once the existing entries are loaded, and the remaining option views get no new
     * image.
     */
    private void game_set() {
        next.setVisibility(View.INVISIBLE);

        try {


            Glide.with(this).load(picked_img.get(0)).into(optionImage1);
            optionImage1.startAnimation(fade);

            Glide.with(this).load(picked_img.get(1)).into(optionImage2);
            optionImage2.startAnimation(fade);

            Glide.with(this).load(picked_img.get(2)).into(optionImage3);
            optionImage3.startAnimation(fade);

            Glide.with(this).load(picked_img.get(3)).into(optionImage4);
            optionImage4.startAnimation(fade);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // index of the option that is the correct answer
        random = getRandomNumber(0, 3);
        // A Handler created on the UI thread posts to the main looper, so the target name is
        // spoken 100 ms after the images are queued, and on the same thread as the click handlers.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mainTTS(picked_name.get(random));
            }
        }, 100);


    }

    /**
     * Inclusive on both ends: for min 0 and max 3 it calls nextInt(4), which gives 0 to 3, and
     * adds 0, so each of the four options is equally likely.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    @Override
    public void onClick(View v) {

        // Each option branch stores its index in check and compares it with random. For example,
        // with random 2, tapping option 3 sets check 2 and calls greet, while tapping option 1
        // sets check 0 and calls wrong. wrong disables nothing, so the child can keep trying.
        if (v == optionImage1) {
            check = 0;
            if (random == 0)
                greet();
            else
                wrong();
        } else if (v == optionImage2) {
            check = 1;
            if (1 == random)
                greet();
            else
                wrong();
        } else if (v == optionImage3) {
            check = 2;
            if (2 == random)
                greet();
            else
                wrong();
        } else if (v == optionImage4) {
            check = 3;
            if (3 == random)
                greet();
            else
                wrong();
        } else if (v == volume) {
            // Replays the current target word after the same 100 ms delay that game_set uses. The
            // round and its marks stay as they are.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mainTTS(picked_name.get(random));
                }
            }, 100);
        } else if (v == next) {
            // The answer image is loaded into the reveal view before the lists are cleared,
            // because picked_img.get(random) would no longer find it afterwards.
            Glide.with(this).load(picked_img.get(random)).into(revealImage);
            // The lists must be empty before refilling. Otherwise the contains checks in
            // pickInOrder and pickShuffled would skip every entry and the same round would repeat.
            picked_img.clear();
            picked_name.clear();
            // Re-enables the three options that greet disabled when the previous round was
            // answered.
            optionImage1.setEnabled(true);
            optionImage2.setEnabled(true);
            optionImage3.setEnabled(true);
            optionImage4.setEnabled(true);
            // Hides any tick or cross left from the previous round, so the new options start
            // unmarked.
            if (resultMark1.getVisibility() == View.VISIBLE)
                resultMark1.setVisibility(View.INVISIBLE);
            if (resultMark2.getVisibility() == View.VISIBLE)
                resultMark2.setVisibility(View.INVISIBLE);
            if (resultMark3.getVisibility() == View.VISIBLE)
                resultMark3.setVisibility(View.INVISIBLE);
            if (resultMark4.getVisibility() == View.VISIBLE)
                resultMark4.setVisibility(View.INVISIBLE);
            // Refills with the same mode that getIncomingIntent chose, then starts the next round,
            // which also hides the next button again.
            if (pickMode == 0) {
                pickShuffled();
                game_set();
            } else if (pickMode == 1) {
                pickInOrder();
                game_set();
            }
        }
    }

    /**
     * Speaks the "wrong" string and puts a red cross on the tapped option only. The options stay
     * enabled and next stays hidden, so the round continues until the correct image is tapped.
     */
    public void wrong() {
        mainTTS(getString(R.string.wrong));
        if (check == 0)

        {
            resultMark1.setVisibility(View.VISIBLE);
            resultMark1.setImageResource(R.drawable.cross_red);

        }
        if (check == 1)

        {
            resultMark2.setVisibility(View.VISIBLE);
            resultMark2.setImageResource(R.drawable.cross_red);
        }
        if (check == 2)

        {
            resultMark3.setVisibility(View.VISIBLE);
            resultMark3.setImageResource(R.drawable.cross_red);
        }
        if (check == 3)

        {
            resultMark4.setVisibility(View.VISIBLE);
            resultMark4.setImageResource(R.drawable.cross_red);
        }
    }

    /**
     * Puts a tick on the tapped option and disables the other three, so only the correct one still
     * responds. Tapping it again just repeats the praise. Then it speaks a random praise phrase
     * and shows the next button.
     */
    public void greet() {
        if (check == 0) {
            resultMark1.setVisibility(View.VISIBLE);
            resultMark1.setImageResource(R.drawable.tick);

            optionImage2.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage4.setEnabled(false);
        }
        if (check == 1) {
            resultMark2.setVisibility(View.VISIBLE);
            resultMark2.setImageResource(R.drawable.tick);

            optionImage1.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage4.setEnabled(false);
        }
        if (check == 2) {
            resultMark3.setVisibility(View.VISIBLE);
            resultMark3.setImageResource(R.drawable.tick);

            optionImage2.setEnabled(false);
            optionImage4.setEnabled(false);
            optionImage1.setEnabled(false);
        }
        if (check == 3) {
            resultMark4.setVisibility(View.VISIBLE);
            resultMark4.setImageResource(R.drawable.tick);

            optionImage2.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage1.setEnabled(false);
        }

        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2, which select "great job", "great" and "keep it up" in that
        // order, so each phrase comes up about a third of the time.
        int val = rand.nextInt(3);
        String s;
        if (val == 0)
            s = getString(greatJobStringId);
        else if (val == 1)
            s = getString(greatStringId);
        else
            s = getString(keepItUpStringId);
        mainTTS(s);

        next.setVisibility(View.VISIBLE);
    }

    // fills the picked lists with every entry in shuffled order, skipping a repeat with its pair
    private void pickShuffled() {

        Random r = new Random();
        int i, j;
        j = currentTexts.length;
        ArrayList<Integer> order = new ArrayList<>();
        for (i = 0; i < j; i++)
            order.add(i);
        Collections.shuffle(order, r);

        for (int randomIndex : order)
        {
            // Both checks have to pass, so an entry is dropped when either its picture or its word
            // duplicates one already taken. This is what keeps a repeated text from producing two
            // options with the same spoken name.
            if (!picked_img.contains(currentImages[randomIndex])
                    && !picked_name.contains(currentTexts[randomIndex])) {
                picked_img.add(currentImages[randomIndex]);
                picked_name.add(currentTexts[randomIndex]);
            }
        }


    }

    // fills the picked lists with all entries in their original order
    private void pickInOrder() {

        int i, j;
        j = currentTexts.length;
        Log.e("length is", String.valueOf(j));
        for (i = 0; i < j; i++) {
            Log.e("index is", String.valueOf(i));
            if (!picked_img.contains(currentImages[i]) && !picked_name.contains(currentTexts[i])) {
                picked_img.add(currentImages[i]);
                picked_name.add(currentTexts[i]);
            }

        }


    }

    /**
     * The action-bar home button gets the same cleanup as the back icon. Any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                BaseClass.tts.stop();
                picked_img.clear();
                picked_name.clear();
                if (newTtsInit) {
                    tts.stop();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the engines are stopped and the picked lists emptied,
        // so no speech continues once the screen is leaving.
        super.onBackPressed();
        finish();
        textID = 0;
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
        // Stops the shared engine here as well, since it lives in BaseClass and outlives this
        // activity.
        BaseClass.tts.stop();
        textID = 0;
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
     * Both branches read the music stream volume first. At 0, adjustStreamVolume with ADJUST_SAME
     * and FLAG_SHOW_UI leaves the level unchanged but shows the system volume panel, and the text
     * is not spoken or queued. Otherwise the text is spoken at rate 0.7 through the shared engine
     * if BaseClass reports ttsSuccess, or else through speakUp.
     */
    public void mainTTS(String text) {
        if (baseClass.ttsSuccess) {
            AudioManager aM = (AudioManager) getSystemService(AUDIO_SERVICE);
            int vol = aM.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + vol);
            if (vol == 0) {
                aM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                BaseClass.ConvertTextToSpeech(text, 0.7f);
            }
        } else {
            AudioManager aM = (AudioManager) getSystemService(AUDIO_SERVICE);
            int vol = aM.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("Stream Volume:", " " + vol);
            if (vol == 0) {
                aM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            } else {
                speakUp(text, 0.7f);
            }
        }
    }


    /**
     * Until newTtsInit is true, each call builds a new engine, and the text is spoken only inside
     * onInit, once the engine is ready. If the language check or the initialisation fails, only a
     * toast appears, newTtsInit stays false, and the next call starts over. Once newTtsInit is
     * true, calls go straight to ConvertTextToSpeech.
     */
    public void speakUp(final String text, final Float rate) {

        if (!newTtsInit) {
            // An earlier call's engine is shut down before it is replaced, so none stays bound and
            // its listener never runs against the newer engine in the static field.
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The engine is asked for Arabic with the AE region. LANG_MISSING_DATA and
                        // LANG_NOT_SUPPORTED count as failure, and any other result is taken as
                        // usable.
                        Locale locale = new Locale("ar", "AE");
                        int result = tts.setLanguage(locale);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                            Toast.makeText(TestView.this, "This Language is not supported", Toast.LENGTH_SHORT).show();
                        } else {

                            ConvertTextToSpeech(text, rate);
                            // The flag is set only after the first word has been spoken, so later
                            // calls reuse this engine instead of creating another.
                            newTtsInit = true;

                        }
                    } else if (status == TextToSpeech.ERROR) {
                        Log.e("error", "Initilization Failed!");
                        Toast.makeText(TestView.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else {
            ConvertTextToSpeech(text, rate);
        }
    }

    /**
     * Sets the rate on the static engine and speaks with QUEUE_FLUSH, which drops anything still
     * playing or queued, so a quick second tap cuts off the first phrase. It needs tts to be
     * non-null and initialised, and speakUp calls it only from onInit or after newTtsInit is set.
     */
    public static void ConvertTextToSpeech(String text, Float rate) {

        tts.setSpeechRate(rate);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }
}
