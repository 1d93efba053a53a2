package com.obdavik.tech.shadow.lib;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import java.util.HashMap;

/**
 * Lesson screen that also handles touch, item-click and long-click events and implements ILesson.
 * Its question-sound table is built by fillQuestionSounds.
 */
public class CShadowLesson extends Activity implements View.OnTouchListener,AdapterView.OnItemClickListener,View.OnLongClickListener,ILesson
{
    /**
     * Set only by fillQuestionSounds. Every addSound call there passes a picture resource id
     * first, then either one or two sound ids.
     */
    private HashMap<Integer, Integer[]> m_questionSounds;

	/*
	 * Builds the table of question sounds, mapping each picture resource to its
	 * audio; the entries depend on the language and on optional content.
	 */
	private void fillQuestionSounds()
	{
		// A new map is made on every call, so calling this method again starts from an empty table
		// instead of adding to the old entries.
		m_questionSounds  = new HashMap<Integer, Integer[]>();
		
        // Only one block of this if/else-if chain runs. The Arabic and Russian checks further down
        // are separate ifs, so their entries are added on top of whichever alphabet block ran
        // here.
        if (isJapanese())
        {
            // The Japanese set uses the odd-numbered pictures abnm_1 through abnm_51, 26 entries
            // in all, each paired with a syllable.
            addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
            addSound(getLanguageThumbId("abnm_3"), getAudio("i"));
            addSound(getLanguageThumbId("abnm_5"), getAudio("u"));
            addSound(getLanguageThumbId("abnm_7"), getAudio("e"));
            addSound(getLanguageThumbId("abnm_9"), getAudio("o"));
            addSound(getLanguageThumbId("abnm_11"), getAudio("ka"));
            addSound(getLanguageThumbId("abnm_13"), getAudio("ki"));
            addSound(getLanguageThumbId("abnm_15"), getAudio("ku"));
            addSound(getLanguageThumbId("abnm_17"), getAudio("ke"));
            addSound(getLanguageThumbId("abnm_19"), getAudio("ko"));
            addSound(getLanguageThumbId("abnm_21"), getAudio("sa"));
            addSound(getLanguageThumbId("abnm_23"), getAudio("shi"));
            addSound(getLanguageThumbId("abnm_25"), getAudio("su"));
            addSound(getLanguageThumbId("abnm_27"), getAudio("se"));
            addSound(getLanguageThumbId("abnm_29"), getAudio("so"));
            addSound(getLanguageThumbId("abnm_31"), getAudio("ta"));
            addSound(getLanguageThumbId("abnm_33"), getAudio("chi"));
            addSound(getLanguageThumbId("abnm_35"), getAudio("tsu"));
            addSound(getLanguageThumbId("abnm_37"), getAudio("te"));
            addSound(getLanguageThumbId("abnm_39"), getAudio("to"));
            addSound(getLanguageThumbId("abnm_41"), getAudio("na"));
            addSound(getLanguageThumbId("abnm_43"), getAudio("ni"));
            addSound(getLanguageThumbId("abnm_45"), getAudio("nu"));
            addSound(getLanguageThumbId("abnm_47"), getAudio("ne"));
            addSound(getLanguageThumbId("abnm_49"), getAudio("no"));
            addSound(getLanguageThumbId("abnm_51"), getAudio("ha"));            
        }
        else if (isTurkish())
        {
            // Turkish leaves out abnm_33, abnm_45 and abnm_47. It adds "_1" pictures (for example
            // abnm_5_1) next to the base picture, so this block has 29 entries.
            addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
            addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
            addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
            addSound(getLanguageThumbId("abnm_5_1"), getAudio("c1"));
            addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
            addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
            addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
            addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
            addSound(getLanguageThumbId("abnm_13_1"), getAudio("g1"));
            addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
            addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
            addSound(getLanguageThumbId("abnm_17_1"), getAudio("i1"));
            addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
            addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
            addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
            addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
            addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
            addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
            addSound(getLanguageThumbId("abnm_29_1"), getAudio("o1"));
            addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
            addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
            addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
            addSound(getLanguageThumbId("abnm_37_1"), getAudio("s1"));
            addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
            addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
            addSound(getLanguageThumbId("abnm_41_1"), getAudio("u1"));
            addSound(getLanguageThumbId("abnm_43"), getAudio("v"));
            addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
            addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
        }     
        else if (isPolish())
        {
            // Polish leaves out abnm_33, abnm_43 and abnm_47, giving 23 entries. Its extra letters
            // are added further down from the abnm_*_pl pictures.
            addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
            addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
            addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
            addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
            addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
            addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
            addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
            addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
            addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
            addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
            addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
            addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
            addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
            addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
            addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
            addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
            addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
            addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
            addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
            addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
            addSound(getLanguageThumbId("abnm_45"), getAudio("w"));
            addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
            addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
        }
        else
        {
            // Used by every language not caught above, including Arabic and Russian. The block
            // covers all 26 odd pictures from abnm_1 to abnm_51.
            addSound(getLanguageThumbId("abnm_1"), getAudio("a"));
            addSound(getLanguageThumbId("abnm_3"), getAudio("b"));
            addSound(getLanguageThumbId("abnm_5"), getAudio("c"));
            addSound(getLanguageThumbId("abnm_7"), getAudio("d"));
            addSound(getLanguageThumbId("abnm_9"), getAudio("e"));
            addSound(getLanguageThumbId("abnm_11"), getAudio("f"));
            addSound(getLanguageThumbId("abnm_13"), getAudio("g"));
            addSound(getLanguageThumbId("abnm_15"), getAudio("h"));
            addSound(getLanguageThumbId("abnm_17"), getAudio("i"));
            addSound(getLanguageThumbId("abnm_19"), getAudio("j"));
            addSound(getLanguageThumbId("abnm_21"), getAudio("k"));
            addSound(getLanguageThumbId("abnm_23"), getAudio("l"));
            addSound(getLanguageThumbId("abnm_25"), getAudio("m"));
            addSound(getLanguageThumbId("abnm_27"), getAudio("n"));
            addSound(getLanguageThumbId("abnm_29"), getAudio("o"));
            addSound(getLanguageThumbId("abnm_31"), getAudio("p"));
            addSound(getLanguageThumbId("abnm_33"), getAudio("q"));
            addSound(getLanguageThumbId("abnm_35"), getAudio("r"));
            addSound(getLanguageThumbId("abnm_37"), getAudio("s"));
            addSound(getLanguageThumbId("abnm_39"), getAudio("t"));
            addSound(getLanguageThumbId("abnm_41"), getAudio("u"));
            addSound(getLanguageThumbId("abnm_43"), getAudio("v"));
            addSound(getLanguageThumbId("abnm_45"), getAudio("w"));
            addSound(getLanguageThumbId("abnm_47"), getAudio("x"));
            addSound(getLanguageThumbId("abnm_49"), getAudio("y"));
            addSound(getLanguageThumbId("abnm_51"), getAudio("z"));
        }
        // These pictures go through getLanguageThumbId. The number pictures below use
        // R.drawable.abnm_53 onward directly, so whether the two collide depends on what
        // getLanguageThumbId returns.
        if (isArabic())
        {
        	addSound(getLanguageThumbId("abnm_53"), getAudio("z_1"));
            addSound(getLanguageThumbId("abnm_55"), getAudio("z_2"));
        }
        // extra Russian letters
        if (isRussian())
        {
            addSound(getLanguageThumbId("abnm_53"), getAudio("z1"));
            addSound(getLanguageThumbId("abnm_55"), getAudio("z2"));
            addSound(getLanguageThumbId("abnm_57"), getAudio("z3"));
            addSound(getLanguageThumbId("abnm_59"), getAudio("z4"));
            addSound(getLanguageThumbId("abnm_61"), getAudio("z5"));
            addSound(getLanguageThumbId("abnm_63"), getAudio("z6"));
            addSound(getLanguageThumbId("abnm_65"), getAudio("z7"));
        }
        
        // Digit pictures are not looked up per language. Only the spoken word comes from getAudio.
        addSound(R.drawable.abnm_53, getAudio("one"));
        addSound(R.drawable.abnm_55, getAudio("two"));
        addSound(R.drawable.abnm_57, getAudio("three"));
        addSound(R.drawable.abnm_59, getAudio("four"));
        addSound(R.drawable.abnm_61, getAudio("five"));
        addSound(R.drawable.abnm_63, getAudio("six"));
        addSound(R.drawable.abnm_65, getAudio("seven"));
        addSound(R.drawable.abnm_67, getAudio("eight"));
        addSound(R.drawable.abnm_69, getAudio("nine"));
        addSound(R.drawable.abnm_71, getAudio("zero"));
        
        // Spanish is the only language that gets no entry for the "ten" picture.
        if (!isSpanish())
        {
        	addSound(R.drawable.abnm_73, getAudio("ten"));
        }
        
        // Eleven to sixteen are added only for these four languages. Turkish alone goes on to
        // nineteen in the next block.
        if (isRussian() || isPortuguese() || isPolish() || isTurkish())
        {
            addSound(R.drawable.abnm_75, getAudio("eleven"));
            addSound(R.drawable.abnm_77, getAudio("twelve"));
            addSound(R.drawable.abnm_79, getAudio("thirteen"));
            addSound(R.drawable.abnm_81, getAudio("fourteen"));
            addSound(R.drawable.abnm_83, getAudio("fifteen"));
            addSound(R.drawable.abnm_85, getAudio("sixteen"));
        }
        
        if (isTurkish())
        {
            addSound(R.drawable.abnm_87, getAudio("seventeen"));
            addSound(R.drawable.abnm_89, getAudio("eighteen"));
            addSound(R.drawable.abnm_91, getAudio("nineteen"));
        }
        
        if (isPolish())
        {
            // Extra Polish letters use their own "_pl" pictures, so they sit beside the shared
            // alphabet instead of replacing it.
            addSound(R.drawable.abnm_97_pl, getAudio("a_"));
            addSound(R.drawable.abnm_99_pl, getAudio("c_"));
            addSound(R.drawable.abnm_101_pl, getAudio("e_"));
            addSound(R.drawable.abnm_103_pl, getAudio("l_"));
            addSound(R.drawable.abnm_105_pl, getAudio("n_"));
            addSound(R.drawable.abnm_107_pl, getAudio("o_"));
            addSound(R.drawable.abnm_109_pl, getAudio("s_"));
            addSound(R.drawable.abnm_111_pl, getAudio("z_"));
            addSound(R.drawable.abnm_113_pl, getAudio("z__"));
        }

        // The three-argument form adds a second sound after the spoken word. Animals without one,
        // such as giraffe and snake, use the two-argument form.
        addSound(R.drawable.anml_1, getAudio("lion"), R.raw.lion_sound);
        addSound(R.drawable.anml_3, getAudio("alligator"), R.raw.alligator_sound);
        addSound(R.drawable.anml_5, getAudio("rhinoceros"), R.raw.rhinoceros_sound);
        addSound(R.drawable.anml_11, getAudio("hippopotamus"), R.raw.hippopotamus_sound);
        addSound(R.drawable.anml_13, getAudio("zebra"), R.raw.zebra_sound);
        addSound(R.drawable.anml_15, getAudio("monkey"), R.raw.monkey_sound);
        addSound(R.drawable.anml_17, getAudio("camel"), R.raw.camel_sound);
        addSound(R.drawable.anml_19, getAudio("giraffe"));
        addSound(R.drawable.anml_21, getAudio("elephant"), R.raw.elephant_sound);
        addSound(R.drawable.anml_23, getAudio("tiger"), R.raw.tiger_bengal_roar_03);
        addSound(R.drawable.anml_27, getAudio("snake"));
        addSound(R.drawable.anml_33, getAudio("pig"), R.raw.pig_vocalizing_many_05);
        addSound(R.drawable.anml_37, getAudio("chicken"), R.raw.chicken_cackle03);
        addSound(R.drawable.anml_39, getAudio("cow"), R.raw.single_cow);

        addSound(R.drawable.anml_25, getAudio("flamingo"), R.raw.flamingo_sound);
        addSound(R.drawable.anml_53, getAudio("chick"), R.raw.chick_sound);
        addSound(R.drawable.anml_29, getAudio("bee"), R.raw.bee_sound);
        addSound(R.drawable.anml_41, getAudio("frog"), R.raw.frog_sound);
        addSound(R.drawable.anml_9, getAudio("parrot"), R.raw.parrot_sound);
        addSound(R.drawable.anml_31, getAudio("penguin"), R.raw.penguin_sound);
        addSound(R.drawable.anml_57, getAudio("eagle"), R.raw.eagle_sound);

        addSound(R.drawable.anml_47, getAudio("worm"));
        addSound(R.drawable.anml_69, getAudio("sea_horse"));
        addSound(R.drawable.anml_45, getAudio("fish"));
        addSound(R.drawable.anml_55, getAudio("snail"));
        
        addSound(R.drawable.anml_35, getAudio("horse"), R.raw.horse_whinny_exterior_02);
        addSound(R.drawable.anml_43, getAudio("fox"), R.raw.fox_sound_v1);

        addSound(R.drawable.anml_7, getAudio("ox"));
        addSound(R.drawable.anml_49, getAudio("turtle"));
        
        addSound(R.drawable.anml_51, getAudio("bear"), R.raw.bear_sound);

        // Five bird pictures share the same word. Only anml_59, anml_63 and anml_67 also get
        // bird_sound.
        addSound(R.drawable.anml_59, getAudio("bird"), R.raw.bird_sound);
        addSound(R.drawable.anml_61, getAudio("bird"));
        addSound(R.drawable.anml_63, getAudio("bird"), R.raw.bird_sound);
        addSound(R.drawable.anml_65, getAudio("bird"));
        addSound(R.drawable.anml_67, getAudio("bird"), R.raw.bird_sound);
        // anml_71 may be registered twice, first as "seal" and then as "walrus" when the next
        // condition also holds. Which entry stands depends on how addSound handles a picture that
        // is already present, so keep these two blocks in this order.
        if (isFullAudioSupport() && !isArabic())
        {
        	addSound(R.drawable.anml_71, getAudio("seal"), R.raw.walrus_sound);
        }
        
        // Only these six languages name anml_71 "walrus". They also get the same walrus_sound that
        // the seal entry uses.
        if (isEnglish() || isRussian() || isDutch() || isPortuguese() || isPolish() || isTurkish())
        {
            addSound(R.drawable.anml_71, getAudio("walrus"), R.raw.walrus_sound);
        }
        
        addSound(R.drawable.frg_1, getAudio("banana"));
        addSound(R.drawable.frg_3, getAudio("watermelon"));
        // Some pictures fall back to a different word when the language has no recording for the
        // preferred one. "pepper" is the fallback for both frg_17 and frg_23.
        addSound(R.drawable.frg_5, hasRaspberry() ? getAudio("rasberry") : getAudio("blackberry"));
        addSound(R.drawable.frg_7, getAudio("pineapple"));
        addSound(R.drawable.frg_9, getAudio("onion"));
        addSound(R.drawable.frg_11, hasPlum() ? getAudio("plum") : getAudio("peach"));
        addSound(R.drawable.frg_13, getAudio("corn"));
        addSound(R.drawable.frg_15, getAudio("strawberry"));
        addSound(R.drawable.frg_17, hasYellowPepper() ? getAudio("yellow_pepper") : getAudio("pepper"));
        // Several fruit pictures deliberately share a word: frg_19 and frg_33 are both "apple".
        // The same goes for radish, pear, peach and grape.
        addSound(R.drawable.frg_19, getAudio("apple"));
        addSound(R.drawable.frg_21, getAudio("fr_orange"));
        addSound(R.drawable.frg_23, hasChili() ? getAudio("chili") : getAudio("pepper"));
        addSound(R.drawable.frg_25, getAudio("eggplant"));
        addSound(R.drawable.frg_27, getAudio("lemon"));
        addSound(R.drawable.frg_29, getAudio("lettuce"));
        addSound(R.drawable.frg_31, getAudio("grape"));
        addSound(R.drawable.frg_33, getAudio("apple"));
        addSound(R.drawable.frg_35, getAudio("peas"));
        addSound(R.drawable.frg_37, getAudio("carrots"));
        addSound(R.drawable.frg_39, hasPumpkin() ? getAudio("pumpkin") : getAudio("gourd"));
        addSound(R.drawable.frg_41, getAudio("cucumber"));
        addSound(R.drawable.frg_43, getAudio("tomato"));
        addSound(R.drawable.frg_45, getAudio("radish"));
        addSound(R.drawable.frg_47, getAudio("blackberry"));
        addSound(R.drawable.frg_49, getAudio("garlic"));
        addSound(R.drawable.frg_51, getAudio("potato"));
        addSound(R.drawable.frg_53, getAudio("broccoli"));
        addSound(R.drawable.frg_55, getAudio("pear"));
        addSound(R.drawable.frg_57, getAudio("cherry"));
        addSound(R.drawable.frg_59, getAudio("radish"));
        addSound(R.drawable.frg_61, getAudio("kiwi"));
        addSound(R.drawable.frg_63, getAudio("melon"));
        addSound(R.drawable.frg_65, getAudio("mango"));
        addSound(R.drawable.frg_67, getAudio("pomegranate"));
        addSound(R.drawable.frg_69, getAudio("pear"));
        addSound(R.drawable.frg_71, getAudio("peach"));
        addSound(R.drawable.frg_73, getAudio("peach"));
        addSound(R.drawable.frg_75, getAudio("grape"));
        
        // Transport pictures pass a raw sound id straight in, with no getAudio lookup, so they
        // have no spoken word in any language. One sound may serve several pictures.
        addSound(R.drawable.trs_5, R.raw.car_honk);
        addSound(R.drawable.trs_9, R.raw.air_horn);
        addSound(R.drawable.trs_17, R.raw.helicopter);
        addSound(R.drawable.trs_45, R.raw.helicopter);
        addSound(R.drawable.trs_25, R.raw.helicopter);
        addSound(R.drawable.trs_55, R.raw.car_honk);
        
        addSound(R.drawable.trs_39, R.raw.truck_sound);
	}
}
