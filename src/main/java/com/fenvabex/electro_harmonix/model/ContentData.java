/*
 * Builds two fixed lookup tables, one for tablets and one for phones, each a list of twenty
 * insertion-ordered maps from a name to an integer. Constructing a ContentData fills both static
 * lists, so readers of contentsTablet or contentsPhone see null until the first construction and a
 * fresh pair of lists after each later one. Indices 0 to 5 and 17 to 19 hold the same categories
 * in both lists, but indices 6 to 16 do not, and most integers differ between the tables. So
 * neither an index nor a value taken from one table can be used with the other.
 */
package com.fenvabex.electro_harmonix.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentData {
    /**
     * Filled by setTabletContents with indices 0 to 19; being public and static, it is shared by
     * every instance and can be read or replaced from anywhere.
     */
    public static ArrayList<Map<String, Integer>> contentsTablet;
    /**
     * Same shape as contentsTablet, but filled by setPhoneContents in its own category order and
     * with its own integers.
     */
    public static ArrayList<Map<String, Integer>> contentsPhone;

    /**
     * Calls both setters in turn, and each one assigns a brand-new list. Lists that callers
     * fetched from an earlier construction keep their old contents but are no longer the ones the
     * fields point to.
     */
    public ContentData() {
        setTabletContents();
        setPhoneContents();
    }

    /**
     * Uses one LinkedHashMap per category, so iteration returns names in the order they are put
     * here, with the "All ..." entry first. In every tablet category that first entry has the same
     * integer as the entry after it; for example, "All Loopers" and the next looper entry are both
     * 6.
     */
    public void setTabletContents() {
// Organ Machines
        Map<String, Integer> organs = new LinkedHashMap<>();
        // The organ values 2 to 5 are identical in both tables. From the loopers on, the tables
        // diverge: the looper named at the second position here has 6, but 7 in the phone table.
        organs.put("All Organ Machines", 2);
        organs.put("B9", 2);
        organs.put("C9", 2);
        organs.put("KEY9", 3);
        organs.put("MEL9", 4);
        organs.put("SYNTH9", 5);
// Loopers
        Map<String, Integer> loopers = new LinkedHashMap<>();
        loopers.put("All Loopers", 6);
        loopers.put("22500 Dual Stereo Looper", 6);
        loopers.put("Nano Looper 360", 6);
        loopers.put("45000 Multi-Track Looping Recorder", 7);
        loopers.put("720", 8);
// Pitch+Octave
        Map<String, Integer> pitch = new LinkedHashMap<>();
        pitch.put("All Pitch+Octave", 9);
        pitch.put("Pitch Fork", 9);
        pitch.put("HOG2", 9);
        pitch.put("Nano POG", 10);
        pitch.put("POG2", 10);
        pitch.put("Micro POG", 10);
        pitch.put("Octave Multiplexer", 10);
        // This name is also put into the dist and me maps with the same 28. That value lies in the
        // me map's range of 27 to 28 rather than this map's 9 to 10, so a map can hold a value far
        // outside its own run when a name is shared between categories.
        pitch.put("Soul POG", 28);
// Synthesis
        Map<String, Integer> synthesis = new LinkedHashMap<>();
        synthesis.put("All Synthesis", 11);
        synthesis.put("Clockworks", 11);
        synthesis.put("Superego", 11);
        synthesis.put("Freeze", 11);
        synthesis.put("Micro Synthesizer", 12);
        synthesis.put("RTG", 12);
        synthesis.put("8 Step Program", 12);
        synthesis.put("Ravish Sitar", 13);
        synthesis.put("Ring Thing", 13);
        synthesis.put("Frequency Analyzer", 13);
        synthesis.put("Crash Pad", 14);
        synthesis.put("Super Space Drum", 15);
// Next Step
        Map<String, Integer> nextstep = new LinkedHashMap<>();
        nextstep.put("All Next Step Effects", 16);
        nextstep.put("Crying Tone Wah", 16);
        nextstep.put("Slammi", 16);
        nextstep.put("Crying Bass", 16);
        nextstep.put("Talking Pedal", 16);
        nextstep.put("Expression", 16);
        nextstep.put("Volume", 16);
        nextstep.put("Pan", 16);
        nextstep.put("Wailer Wah", 17);
// Distortion&Fuzz
        Map<String, Integer> dist = new LinkedHashMap<>();
        dist.put("All Distortion/Fuzz/Overdrive", 18);
        dist.put("NYC Big Muff Pi", 18);
        dist.put("Nano Big Muff Pi", 18);
        dist.put("Deluxe Big Muff Pi", 19);
        dist.put("Big Muff Pi with Tone Wicker", 19);
        dist.put("Little Big Muff Pi", 19);
        dist.put("Soul Food", 20);
        dist.put("East River Drive", 20);
        dist.put("EHX Tortion", 20);
        dist.put("OD Glove", 21);
        dist.put("Lumberjack", 21);
        dist.put("Hot Tubes", 21);
        dist.put("Muff Overdrive", 21);
        dist.put("Double Muff", 21);
        dist.put("Germanium OD", 21);
        dist.put("Octavix", 22);
        dist.put("Satisfaction Fuzz", 22);
        dist.put("Metal Muff with Top Boost", 22);
        dist.put("Micro Metal Muff", 22);
        dist.put("Pocket Metal Muff", 22);
        dist.put("Germanium Big Muff Pi", 23);
        dist.put("Graphic Fuzz", 23);
        dist.put("English Muff'n", 23);
        // The filters map repeats this name with the same 24. The maps are independent objects, so
        // changing the value in one does not change it in the other.
        dist.put("Cock Fight", 24);
        dist.put("Crayon", 25);
        dist.put("Soul POG", 28);
        // Leaving aside names shared with other maps, the values still rise through this map from
        // 18 to 26. Here 26 follows the shared entry's 28.
        dist.put("Operation Overlord", 26);
// Multi-Effects
        Map<String, Integer> me = new LinkedHashMap<>();
        // This key is spelled "All Muti-Effects" here but "All Multi-Effects" in the phone table,
        // so an exact-name lookup must use each table's own spelling.
        me.put("All Muti-Effects", 27);
        me.put("Turnip Greens", 27);
        me.put("Epitome", 27);
        me.put("Tone Tattoo", 27);
        me.put("Holy Stain", 27);
        me.put("Soul POG", 28);
// Bass
        Map<String, Integer> bass = new LinkedHashMap<>();
        bass.put("All Bass Effects", 29);
        bass.put("Bass Soul Food", 29);
        bass.put("Deluxe Bass Big Muff Pi", 29);
        bass.put("Nano Bass Big Muff", 29);
        bass.put("Bass Big Muff Pi", 30);
        bass.put("Bass Blogger", 30);
        bass.put("Enigma: Q-Balls for Bass", 30);
        bass.put("Bass Micro Synthesizer", 31);
        bass.put("Steel Leather", 31);
        bass.put("Bassballs", 31);
        bass.put("The Mole", 31);
        bass.put("Bass Metaphors", 31);
        bass.put("Bass Preacher", 32);
        bass.put("Bass Clone", 33);
        bass.put("Battalion", 34);
// Delay
        Map<String, Integer> delay = new LinkedHashMap<>();
        delay.put("All Delay", 35);
        delay.put("Deluxe Memory Man", 35);
        delay.put("Deluxe Memory Man 550-TT", 35);
        delay.put("#1 Echo", 35);
        delay.put("Memory Boy", 36);
        delay.put("Deluxe Memory Boy", 36);
        delay.put("Memory Toy", 36);
        delay.put("Stereo Memory Man with Hazarai", 36);
        delay.put("Canyon", 37);
// Reverb
        Map<String, Integer> rev = new LinkedHashMap<>();
        rev.put("All Reverb", 38);
        rev.put("Holy Grail Neo", 38);
        rev.put("Holy Grail Max", 38);
        rev.put("Cathedral Stereo Reverb", 38);
        rev.put("Holy Grail Plus", 38);
        rev.put("Holy Grail", 38);
// Vocal Processor
        Map<String, Integer> vox = new LinkedHashMap<>();
        vox.put("All Vocal Processors", 39);
        vox.put("Voice Box", 39);
        vox.put("V256 Vocoder", 39);
        vox.put("Iron Lung Vocoder", 39);
// Modulation
        Map<String, Integer> mod = new LinkedHashMap<>();
        mod.put("All Modulation", 40);
        mod.put("Good Vibes", 40);
        mod.put("The Worm", 40);
        mod.put("Wiggler", 40);
        mod.put("Lester G", 41);
        mod.put("Lester K", 42);
// Chorus
        Map<String, Integer> chorus = new LinkedHashMap<>();
        chorus.put("All Chorus", 43);
        chorus.put("Small Clone", 43);
        chorus.put("Neo Clone", 43);
        chorus.put("Stereo Clone Theory", 43);
        chorus.put("Stereo Polychorus", 43);
        chorus.put("Nano Clone", 43);
        // This entry takes its value, 33, from the bass map's numbering rather than chorus's 43.
        // The same pattern holds for the compression map's shared entry, which has 32.
        chorus.put("Bass Clone", 33);
// Tremolo
        Map<String, Integer> trem = new LinkedHashMap<>();
        trem.put("All Tremolo", 44);
        trem.put("Stereo Pulsar", 44);
        trem.put("Super Pulsar", 44);
// Flanger
        Map<String, Integer> flang = new LinkedHashMap<>();
        flang.put("All Flanging Effects", 45);
        flang.put("Deluxe Electric Mistress", 45);
        flang.put("Neo Mistress", 45);
        flang.put("Stereo Electric Mistress", 45);
// Phasing
        Map<String, Integer> phs = new LinkedHashMap<>();
        phs.put("All Phasing", 46);
        phs.put("Bad Stone", 46);
        phs.put("Small Stone", 46);
        phs.put("Stereo Polyphase", 46);
        phs.put("Flanger Hoax", 47);
// Filters
        Map<String, Integer> filters = new LinkedHashMap<>();
        filters.put("All Filters", 48);
        filters.put("Stereo Talking Machine", 48);
        filters.put("Riddle: Q-Balls for Guitar", 48);
        filters.put("Q-Tron +", 49);
        filters.put("Micro Q-Tron", 49);
        filters.put("Q-Tron", 49);
        filters.put("Doctor Q", 49);
        filters.put("Cock Fight", 24);
        filters.put("Blurst", 50);
// Compressions
        Map<String, Integer> comp = new LinkedHashMap<>();
        comp.put("All Compression", 51);
        comp.put("Black Finger", 51);
        comp.put("White Finger", 51);
        comp.put("Soul Preacher", 51);
        comp.put("Bass Preacher", 32);
        comp.put("Tone Corset", 52);
// Utilities
        Map<String, Integer> util = new LinkedHashMap<>();
        util.put("All Utilities", 53);
        util.put("Switchblade +", 53);
        util.put("Chill Switch", 53);
        util.put("Signal Pad", 53);
        util.put("Switchblade", 53);
        util.put("Knockout", 53);
        util.put("Hum Debugger", 53);
        // This key and the phone table's second utilities key differ by a leading "The ", so a
        // name found in one table may be absent from the other.
        util.put("Silencer", 54);
// Amps+Preamps
        Map<String, Integer> amp = new LinkedHashMap<>();
        amp.put("All Amps+Preamps", 55);
        amp.put("44 Magnum", 55);
        amp.put("LPB-1", 55);
        amp.put("The Analogizer", 55);
        amp.put("Screaming Bird", 55);
        amp.put("Headphone Amp", 55);
        amp.put("LPB 2ube", 56);
        amp.put("Tube EQ", 56);
        amp.put("12AY7 Mic Pre", 56);
        //Add the maps to the list
        contentsTablet = new ArrayList<>();
        contentsTablet.add(0, organs);
        contentsTablet.add(1, loopers);
        contentsTablet.add(2, pitch);
        contentsTablet.add(3, synthesis);
        contentsTablet.add(4, nextstep);
        contentsTablet.add(5, dist);
        // The me map sits at index 6 here but at 14 in contentsPhone, so one index picks different
        // categories in the two tables.
        contentsTablet.add(6, me);
        contentsTablet.add(7, bass);
        contentsTablet.add(8, delay);
        contentsTablet.add(9, rev);
        contentsTablet.add(10, vox);
        contentsTablet.add(11, mod);
        contentsTablet.add(12, chorus);
        contentsTablet.add(13, trem);
        contentsTablet.add(14, flang);
        contentsTablet.add(15, phs);
        contentsTablet.add(16, filters);
        contentsTablet.add(17, comp);
        contentsTablet.add(18, util);
        contentsTablet.add(19, amp);
    }

    /**
     * Builds the phone table with the same twenty categories and almost the same names, but with
     * its own values running from 2 to 86. Unlike the tablet table, an "All ..." entry here does
     * not always equal the entry after it: "All Delay" is 40 while the next delay entry is 41.
     */
    public void setPhoneContents() {
// Organ Machines
        Map<String, Integer> organs = new LinkedHashMap<>();
        organs.put("All Organ Machines", 2);
        organs.put("B9", 2);
        organs.put("C9", 2);
        organs.put("KEY9", 3);
        organs.put("MEL9", 4);
        organs.put("SYNTH9", 5);
// Loopers
        Map<String, Integer> loopers = new LinkedHashMap<>();
        loopers.put("All Loopers", 6);
        loopers.put("Nano Looper 360", 6);
        loopers.put("22500 Dual Stereo Looper", 7);
        // Phone values can skip numbers: 7 is followed by 10 here, and elsewhere 42 is followed by
        // 44 and 61 by 63. So 8, 9, 43 and 62 never appear, and the maximum of 86 is not a count
        // of entries.
        loopers.put("45000 Multi-Track Looping Recorder", 10);
        loopers.put("720", 11);
// Pitch+Octave
        Map<String, Integer> pitch = new LinkedHashMap<>();
        pitch.put("All Pitch+Octave", 12);
        pitch.put("Pitch Fork", 12);
        pitch.put("HOG2", 13);
        pitch.put("Nano POG", 14);
        pitch.put("POG2", 14);
        pitch.put("Micro POG", 15);
        pitch.put("Octave Multiplexer", 15);
        pitch.put("Soul POG", 66);
// Synthesis
        Map<String, Integer> synthesis = new LinkedHashMap<>();
        synthesis.put("All Synthesis", 16);
        synthesis.put("Superego", 16);
        synthesis.put("Freeze", 16);
        synthesis.put("Micro Synthesizer", 17);
        synthesis.put("RTG", 17);
        synthesis.put("Ring Thing", 18);
        synthesis.put("Frequency Analyzer", 18);
        synthesis.put("Ravish Sitar", 19);
        synthesis.put("Clockworks", 20);
        synthesis.put("8 Step Program", 20);
        synthesis.put("Crash Pad", 21);
        synthesis.put("Super Space Drum", 22);
// Next Step
        Map<String, Integer> nextstep = new LinkedHashMap<>();
        nextstep.put("All Next Step Effects", 23);
        nextstep.put("Crying Tone Wah", 23);
        nextstep.put("Talking Pedal", 23);
        nextstep.put("Slammi", 24);
        nextstep.put("Crying Bass", 24);
        nextstep.put("Expression", 24);
        nextstep.put("Volume", 25);
        nextstep.put("Pan", 25);
        nextstep.put("Wailer Wah", 26);
// Distortion
        Map<String, Integer> dist = new LinkedHashMap<>();
        dist.put("All Distortion/Fuzz/Overdrive", 27);
        dist.put("NYC Big Muff Pi", 27);
        dist.put("Nano Big Muff Pi", 27);
        dist.put("Deluxe Big Muff Pi", 28);
        dist.put("Big Muff Pi with Tone Wicker", 28);
        dist.put("Little Big Muff Pi", 28);
        dist.put("Soul Food", 29);
        dist.put("EHX Tortion", 30);
        dist.put("East River Drive", 31);
        dist.put("OD Glove", 31);
        dist.put("Lumberjack", 31);
        dist.put("Hot Tubes", 32);
        dist.put("Muff Overdrive", 32);
        dist.put("Double Muff", 32);
        dist.put("Octavix", 33);
        dist.put("Satisfaction Fuzz", 33);
        dist.put("Metal Muff with Top Boost", 34);
        dist.put("Micro Metal Muff", 34);
        dist.put("Pocket Metal Muff", 34);
        dist.put("Germanium Big Muff Pi", 35);
        dist.put("Graphic Fuzz", 35);
        dist.put("Germanium OD", 36);
        dist.put("English Muff'n", 36);
        dist.put("Cock Fight", 37);
        dist.put("Crayon", 38);
        // The shared names keep one value across the maps that list them. This one is 66 in the
        // pitch, dist and me maps; the filters duplicate of a dist name is 37; the compression
        // duplicate of a bass name is 73.
        dist.put("Soul POG", 66);
        dist.put("Operation Overlord", 39);
// Delay
        Map<String, Integer> delay = new LinkedHashMap<>();
        delay.put("All Delay", 40);
        delay.put("Deluxe Memory Man", 41);
        delay.put("Deluxe Memory Man 550-TT", 41);
        delay.put("Stereo Memory Man with Hazarai", 41);
        delay.put("Deluxe Memory Boy", 42);
        delay.put("Memory Boy", 42);
        delay.put("Memory Toy", 42);
        delay.put("#1 Echo", 42);
        delay.put("Canyon", 44);

// Reverb
        Map<String, Integer> rev = new LinkedHashMap<>();
        rev.put("All Reverb", 45);
        rev.put("Holy Grail Neo", 45);
        rev.put("Cathedral Stereo Reverb", 45);
        rev.put("Holy Grail Max", 46);
        rev.put("Holy Grail Plus", 46);
        rev.put("Holy Grail", 46);
// Modulation
        Map<String, Integer> mod = new LinkedHashMap<>();
        mod.put("All Modulation", 47);
        mod.put("Good Vibes", 47);
        mod.put("The Worm", 48);
        mod.put("Wiggler", 48);
        mod.put("Lester G", 49);
        mod.put("Lester K", 50);
// Chorus
        Map<String, Integer> chorus = new LinkedHashMap<>();
        chorus.put("All Chorus", 51);
        chorus.put("Small Clone", 51);
        chorus.put("Neo Clone", 51);
        chorus.put("Stereo Clone Theory", 52);
        chorus.put("Stereo Polychorus", 52);
        chorus.put("Nano Clone", 52);
        // Takes 74 from the bass map's range of 67 to 75, matching the same name's entry there.
        chorus.put("Bass Clone", 74);
// Tremolo
        Map<String, Integer> trem = new LinkedHashMap<>();
        trem.put("All Tremolo", 53);
        trem.put("Super Pulsar", 53);
        trem.put("Stereo Pulsar", 54);
// Flanger
        Map<String, Integer> flang = new LinkedHashMap<>();
        flang.put("All Flanging Effects", 55);
        flang.put("Deluxe Electric Mistress", 55);
        flang.put("Neo Mistress", 56);
        flang.put("Stereo Electric Mistress", 56);
// Phasing
        Map<String, Integer> phs = new LinkedHashMap<>();
        phs.put("All Phasing", 57);
        phs.put("Bad Stone", 57);
        phs.put("Small Stone", 57);
        phs.put("Stereo Polyphase", 58);
        phs.put("Flanger Hoax", 58);
// Filters
        Map<String, Integer> filters = new LinkedHashMap<>();
        filters.put("All Filters", 59);
        filters.put("Stereo Talking Machine", 60);
        filters.put("Riddle: Q-Balls for Guitar", 60);
        filters.put("Q-Tron +", 61);
        filters.put("Micro Q-Tron", 61);
        filters.put("Q-Tron", 61);
        filters.put("Doctor Q", 61);
        filters.put("Cock Fight", 37);
        filters.put("Blurst", 63);

// Multi-Effects
        Map<String, Integer> me = new LinkedHashMap<>();
        me.put("All Multi-Effects", 64);
        me.put("Turnip Greens", 65);
        me.put("Epitome", 65);
        me.put("Tone Tattoo", 65);
        me.put("Holy Stain", 65);
        me.put("Soul POG", 66);
// Bass
        Map<String, Integer> bass = new LinkedHashMap<>();
        bass.put("All Bass Effects", 67);
        bass.put("Bass Soul Food", 67);
        bass.put("Deluxe Bass Big Muff Pi", 67);
        bass.put("Bass Big Muff Pi", 68);
        bass.put("Nano Bass Big Muff", 68);
        bass.put("Enigma: Q-Balls for Bass", 69);
        bass.put("Bass Micro Synthesizer", 70);
        bass.put("Bassballs", 71);
        bass.put("Steel Leather", 71);
        bass.put("The Mole", 71);
        bass.put("Bass Metaphors", 72);
        bass.put("Bass Blogger", 72);
        bass.put("Bass Preacher", 73);
        bass.put("Bass Clone", 74);
        bass.put("Battalion", 75);
// Vocal Processor
        Map<String, Integer> vox = new LinkedHashMap<>();
        vox.put("All Vocal Processors", 76);
        vox.put("Voice Box", 76);
        vox.put("V256 Vocoder", 77);
        vox.put("Iron Lung Vocoder", 77);
// Compression
        Map<String, Integer> comp = new LinkedHashMap<>();
        comp.put("All Compression", 78);
        comp.put("White Finger", 79);
        comp.put("Black Finger", 79);
        comp.put("Soul Preacher", 79);
        comp.put("Bass Preacher", 73);
        comp.put("Tone Corset", 80);
// Utilities
        Map<String, Integer> util = new LinkedHashMap<>();
        util.put("All Utilities", 81);
        util.put("The Silencer", 81);
        util.put("Chill Switch", 81);
        util.put("Switchblade +", 81);
        util.put("Hum Debugger", 82);
        util.put("Signal Pad", 82);
        util.put("Switchblade", 82);
        util.put("Knockout", 82);
// Amps+Preamps
        Map<String, Integer> amp = new LinkedHashMap<>();
        amp.put("All Amps+Preamps", 83);
        amp.put("44 Magnum", 83);
        amp.put("LPB-1", 84);
        amp.put("Screaming Bird", 84);
        amp.put("The Analogizer", 84);
        amp.put("Tube EQ", 85);
        amp.put("12AY7 Mic Pre", 85);
        amp.put("Headphone Amp", 86);
        //Add the maps to the list
        contentsPhone = new ArrayList<>();
        contentsPhone.add(0, organs);
        contentsPhone.add(1, loopers);
        contentsPhone.add(2, pitch);
        contentsPhone.add(3, synthesis);
        contentsPhone.add(4, nextstep);
        contentsPhone.add(5, dist);
        contentsPhone.add(6, delay);
        contentsPhone.add(7, rev);
        contentsPhone.add(8, mod);
        contentsPhone.add(9, chorus);
        contentsPhone.add(10, trem);
        contentsPhone.add(11, flang);
        contentsPhone.add(12, phs);
        contentsPhone.add(13, filters);
        contentsPhone.add(14, me);
        contentsPhone.add(15, bass);
        contentsPhone.add(16, vox);
        contentsPhone.add(17, comp);
        contentsPhone.add(18, util);
        contentsPhone.add(19, amp);
    }
}
