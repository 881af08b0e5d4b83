/*
 * Turns a stream of Update calls into a slowly rising step count and uses that count to walk a
 * speed timetable, wrapping back to its first entry after the last one. On each call Update first
 * compares the current entry's threshold with the step count and moves forward by at most one
 * entry. It then adds the inherited per-call amount eUPDATE_MILLISECOND to an accumulator, and
 * each full 1000 in the accumulator becomes one step. The entry index, the accumulator and the
 * step count are the only state that changes; the constructor, Initialize, Terminate and Create
 * each zero all three, so any of them restarts the timetable from entry 0. The getters change
 * nothing and return whatever entry the last Update left current, so repeated reads between two
 * updates give the same values.
 */
package com.quavaren.dangerouschina;

import android.content.Context;

/**
 * Steps through a fixed timetable of 1004 entries, the length of the knife table. Each entry
 * pairs a threshold in m_aiTime with a move speed and a knife speed at the same index. Update
 * advances the shared index, and the two getters read both speed tables at that index.
 */
public class GameMainScript extends GameEnum {
    /**
     * Move speed per entry: 1200 values, the same count as m_aiTime, with value i belonging to the
     * entry that ends at m_aiTime[i]. Only indexes below m_iArrayNumbers are ever read through
     * GetMoveSpeed, so the count of values actually used is set by that bound and not by this
     * array's length.
     */
    private float[] m_afMoveSpeed;
    /**
     * Knife speed per entry, read by GetKnifeSpeed at the same index as the move speed. Its 1004
     * values are what m_iArrayNumbers is sized to, so an index lookup here fails first if that
     * bound is raised without lengthening this table.
     */
    private float[] m_afKnifeSpeed;
    /**
     * Current entry, shared by Update and both getters. Between calls it stays in 0 to
     * m_iArrayNumbers - 1, because Update sets it back to 0 in the same call that moves it onto
     * the bound.
     */
    private int m_iArrayIndex;
    /**
     * Number of entries Update walks before wrapping. Among the methods shown, only the
     * constructor assigns it, so the bound holds for the object's whole life; it must not exceed
     * the shortest of the three tables.
     */
    private int m_iArrayNumbers;
    /**
     * Accumulator of per-call amounts. Update adds eUPDATE_MILLISECOND to it once per call and
     * takes off 1000 at most once per call, turning each full 1000 into one step of m_iTime and
     * keeping the remainder for later calls.
     */
    private long m_iTimeCounter;
    /**
     * Step count compared against m_aiTime. It rises by at most one per Update call and returns to
     * 0 at each wrap, so with the shown tables it stays near the 10040 of the last used threshold
     * and far from any long overflow.
     */
    private long m_iTime;
    /**
     * Step thresholds: entry i stays current until m_iTime has reached m_aiTime[i], so the length
     * of entry i is m_aiTime[i] - m_aiTime[i - 1] steps. Slot 0 is never assigned and keeps Java's
     * default 0.
     */
    private long[] m_aiTime;

    /**
     * Fills the three tables and zeroes the walking state. The result is the same state Initialize
     * leaves behind, so a new object and a reinitialised one behave alike from their first Update.
     */
    public GameMainScript() {
        // Java zero-fills a new long array, which gives slot 0 the threshold 0. Because 0 <=
        // m_iTime always holds at that point, the first Update after construction or after a wrap
        // leaves entry 0 at once; its speeds are visible only before that call.
        m_aiTime = new long[1200];
        // Worked case: entry 1 is current while m_iTime is 0 through 4. The Update that finds
        // m_iTime equal to 5 moves on to entry 2, reading move 0.025 and knife 0.012 until then.
        m_aiTime[1] = 5;
        // Entry 2 lasts from step 5 to step 10, five steps, with move 0.025 and knife 0.020 read
        // at index 2.
        m_aiTime[2] = 10;
        m_aiTime[3] = 20;
        // Entry 4 spans steps 20 to 30, ten steps, with move 0.098 and knife 0.024. Ten steps is
        // the most common gap in this table, though many gaps differ.
        m_aiTime[4] = 30;
        m_aiTime[5] = 45;
        m_aiTime[6] = 60;
        m_aiTime[7] = 70;
        m_aiTime[8] = 85;
        m_aiTime[9] = 100;
        m_aiTime[10] = 110;
        // Entry 11 spans steps 110 to 115, only five steps, and both tables hold 0.000 at index
        // 11, so both getters return zero for that stretch.
        m_aiTime[11] = 115;
        m_aiTime[12] = 120;
        // 136 after 120 gives entry 13 a 16-step span, longer than its neighbours. Changing one
        // threshold shifts only where that entry ends and where the next begins; later thresholds
        // are absolute step counts and do not move with it.
        m_aiTime[13] = 136;
        m_aiTime[14] = 150;
        m_aiTime[15] = 160;
        m_aiTime[16] = 170;
        // Entry 17 spans steps 170 to 180 and reads the larger move value 0.490 with knife 0.024
        // at index 17.
        m_aiTime[17] = 180;
        m_aiTime[18] = 190;
        m_aiTime[19] = 195;
        m_aiTime[20] = 210;
        m_aiTime[21] = 220;
        m_aiTime[22] = 230;
        m_aiTime[23] = 240;
        // Entry 24 spans steps 240 to 250, and index 24 holds 0.000 in both speed tables.
        m_aiTime[24] = 250;
        // Only two steps after 250, so entry 25 is short-lived: move 0.172 and knife 0.016 apply
        // from step 250 to step 252. A threshold equal to or below the one before it would leave
        // its entry after a single Update call, because the check would already hold when the
        // entry became current.
        m_aiTime[25] = 252;
        m_aiTime[26] = 270;
        m_aiTime[27] = 280;
        // Entry 28 spans steps 280 to 290, again with 0.000 at index 28 in both speed tables.
        m_aiTime[28] = 290;
        // Entry 29 spans seven steps, 290 to 297, with move 0.196 and knife 0.039.
        m_aiTime[29] = 297;
        m_aiTime[30] = 310;
        m_aiTime[31] = 320;
        m_aiTime[32] = 330;
        m_aiTime[33] = 340;
        m_aiTime[34] = 350;
        m_aiTime[35] = 360;
        // Entry 36 spans steps 360 to 370 and index 36 holds 0.000 in both speed tables.
        m_aiTime[36] = 370;
        // Five steps after 370, so entry 37 lasts from 370 to 375 and reads move 0.123 with knife
        // 0.047.
        m_aiTime[37] = 375;
        m_aiTime[38] = 390;
        m_aiTime[39] = 400;
        m_aiTime[40] = 410;
        m_aiTime[41] = 420;
        m_aiTime[42] = 430;
        m_aiTime[43] = 440;
        m_aiTime[44] = 450;
        m_aiTime[45] = 460;
        m_aiTime[46] = 462;
        m_aiTime[47] = 480;
        m_aiTime[48] = 490;
        m_aiTime[49] = 500;
        m_aiTime[50] = 510;
        m_aiTime[51] = 520;
        m_aiTime[52] = 530;
        m_aiTime[53] = 540;
        m_aiTime[54] = 550;
        m_aiTime[55] = 560;
        m_aiTime[56] = 570;
        m_aiTime[57] = 580;
        m_aiTime[58] = 590;
        m_aiTime[59] = 600;
        m_aiTime[60] = 610;
        m_aiTime[61] = 620;
        m_aiTime[62] = 622;
        m_aiTime[63] = 640;
        m_aiTime[64] = 650;
        m_aiTime[65] = 660;
        m_aiTime[66] = 670;
        m_aiTime[67] = 680;
        m_aiTime[68] = 682;
        m_aiTime[69] = 700;
        m_aiTime[70] = 710;
        m_aiTime[71] = 720;
        m_aiTime[72] = 730;
        m_aiTime[73] = 740;
        m_aiTime[74] = 750;
        m_aiTime[75] = 760;
        m_aiTime[76] = 770;
        m_aiTime[77] = 780;
        m_aiTime[78] = 790;
        // Two-step entry: 790 to 792. The next entry then runs 18 steps, from 792 to 810.
        m_aiTime[79] = 792;
        m_aiTime[80] = 810;
        m_aiTime[81] = 820;
        m_aiTime[82] = 830;
        m_aiTime[83] = 840;
        m_aiTime[84] = 850;
        m_aiTime[85] = 862;
        m_aiTime[86] = 870;
        m_aiTime[87] = 880;
        m_aiTime[88] = 890;
        m_aiTime[89] = 900;
        m_aiTime[90] = 910;
        m_aiTime[91] = 920;
        m_aiTime[92] = 930;
        m_aiTime[93] = 940;
        m_aiTime[94] = 950;
        m_aiTime[95] = 952;
        m_aiTime[96] = 970;
        m_aiTime[97] = 980;
        m_aiTime[98] = 990;
        m_aiTime[99] = 1000;
        // Each step costs 1000 accumulator units, so m_iTime reaches this entry's 1010 only after
        // 1,010,000 units have been added since the last reset.
        m_aiTime[100] = 1010;
        m_aiTime[101] = 1020;
        m_aiTime[102] = 1030;
        m_aiTime[103] = 1040;
        m_aiTime[104] = 1050;
        m_aiTime[105] = 1060;
        m_aiTime[106] = 1070;
        m_aiTime[107] = 1080;
        m_aiTime[108] = 1090;
        m_aiTime[109] = 1100;
        m_aiTime[110] = 1110;
        m_aiTime[111] = 1112;
        m_aiTime[112] = 1130;
        m_aiTime[113] = 1140;
        m_aiTime[114] = 1150;
        m_aiTime[115] = 1160;
        m_aiTime[116] = 1170;
        m_aiTime[117] = 1172;
        m_aiTime[118] = 1190;
        m_aiTime[119] = 1200;
        m_aiTime[120] = 1210;
        m_aiTime[121] = 1220;
        m_aiTime[122] = 1230;
        m_aiTime[123] = 1232;
        m_aiTime[124] = 1250;
        m_aiTime[125] = 1260;
        m_aiTime[126] = 1262;
        m_aiTime[127] = 1280;
        m_aiTime[128] = 1282;
        m_aiTime[129] = 1300;
        m_aiTime[130] = 1310;
        m_aiTime[131] = 1320;
        m_aiTime[132] = 1330;
        m_aiTime[133] = 1340;
        m_aiTime[134] = 1350;
        m_aiTime[135] = 1352;
        m_aiTime[136] = 1370;
        m_aiTime[137] = 1380;
        m_aiTime[138] = 1390;
        m_aiTime[139] = 1400;
        m_aiTime[140] = 1410;
        m_aiTime[141] = 1420;
        m_aiTime[142] = 1430;
        m_aiTime[143] = 1440;
        m_aiTime[144] = 1442;
        m_aiTime[145] = 1460;
        m_aiTime[146] = 1470;
        m_aiTime[147] = 1480;
        m_aiTime[148] = 1490;
        m_aiTime[149] = 1500;
        m_aiTime[150] = 1510;
        m_aiTime[151] = 1520;
        m_aiTime[152] = 1530;
        m_aiTime[153] = 1540;
        m_aiTime[154] = 1550;
        m_aiTime[155] = 1560;
        m_aiTime[156] = 1570;
        m_aiTime[157] = 1580;
        m_aiTime[158] = 1590;
        m_aiTime[159] = 1600;
        m_aiTime[160] = 1602;
        m_aiTime[161] = 1620;
        m_aiTime[162] = 1630;
        m_aiTime[163] = 1640;
        m_aiTime[164] = 1650;
        m_aiTime[165] = 1660;
        m_aiTime[166] = 1662;
        m_aiTime[167] = 1680;
        m_aiTime[168] = 1690;
        m_aiTime[169] = 1700;
        m_aiTime[170] = 1710;
        m_aiTime[171] = 1720;
        m_aiTime[172] = 1722;
        m_aiTime[173] = 1740;
        m_aiTime[174] = 1750;
        m_aiTime[175] = 1752;
        m_aiTime[176] = 1770;
        m_aiTime[177] = 1772;
        m_aiTime[178] = 1790;
        m_aiTime[179] = 1800;
        m_aiTime[180] = 1810;
        m_aiTime[181] = 1820;
        m_aiTime[182] = 1830;
        m_aiTime[183] = 1840;
        m_aiTime[184] = 1842;
        m_aiTime[185] = 1860;
        m_aiTime[186] = 1870;
        m_aiTime[187] = 1880;
        m_aiTime[188] = 1890;
        m_aiTime[189] = 1900;
        m_aiTime[190] = 1910;
        m_aiTime[191] = 1920;
        m_aiTime[192] = 1930;
        m_aiTime[193] = 1932;
        m_aiTime[194] = 1950;
        m_aiTime[195] = 1960;
        m_aiTime[196] = 1970;
        m_aiTime[197] = 1980;
        m_aiTime[198] = 1990;
        m_aiTime[199] = 2000;
        m_aiTime[200] = 2010;
        m_aiTime[201] = 2020;
        m_aiTime[202] = 2030;
        m_aiTime[203] = 2040;
        m_aiTime[204] = 2050;
        m_aiTime[205] = 2060;
        m_aiTime[206] = 2070;
        m_aiTime[207] = 2080;
        m_aiTime[208] = 2090;
        m_aiTime[209] = 2092;
        m_aiTime[210] = 2110;
        m_aiTime[211] = 2120;
        m_aiTime[212] = 2130;
        m_aiTime[213] = 2140;
        m_aiTime[214] = 2150;
        m_aiTime[215] = 2152;
        m_aiTime[216] = 2170;
        m_aiTime[217] = 2180;
        m_aiTime[218] = 2190;
        m_aiTime[219] = 2200;
        m_aiTime[220] = 2210;
        m_aiTime[221] = 2212;
        m_aiTime[222] = 2230;
        m_aiTime[223] = 2240;
        m_aiTime[224] = 2242;
        m_aiTime[225] = 2260;
        m_aiTime[226] = 2262;
        m_aiTime[227] = 2280;
        m_aiTime[228] = 2290;
        m_aiTime[229] = 2300;
        m_aiTime[230] = 2310;
        m_aiTime[231] = 2320;
        m_aiTime[232] = 2330;
        m_aiTime[233] = 2332;
        m_aiTime[234] = 2350;
        m_aiTime[235] = 2360;
        m_aiTime[236] = 2370;
        m_aiTime[237] = 2380;
        m_aiTime[238] = 2390;
        m_aiTime[239] = 2400;
        m_aiTime[240] = 2410;
        m_aiTime[241] = 2420;
        m_aiTime[242] = 2422;
        m_aiTime[243] = 2440;
        m_aiTime[244] = 2450;
        m_aiTime[245] = 2460;
        m_aiTime[246] = 2470;
        m_aiTime[247] = 2480;
        m_aiTime[248] = 2490;
        m_aiTime[249] = 2500;
        m_aiTime[250] = 2510;
        m_aiTime[251] = 2520;
        m_aiTime[252] = 2530;
        m_aiTime[253] = 2540;
        m_aiTime[254] = 2550;
        m_aiTime[255] = 2560;
        m_aiTime[256] = 2570;
        m_aiTime[257] = 2580;
        m_aiTime[258] = 2582;
        m_aiTime[259] = 2600;
        m_aiTime[260] = 2610;
        m_aiTime[261] = 2620;
        m_aiTime[262] = 2630;
        m_aiTime[263] = 2640;
        m_aiTime[264] = 2642;
        m_aiTime[265] = 2660;
        m_aiTime[266] = 2670;
        m_aiTime[267] = 2680;
        m_aiTime[268] = 2690;
        m_aiTime[269] = 2700;
        m_aiTime[270] = 2702;
        m_aiTime[271] = 2720;
        m_aiTime[272] = 2730;
        m_aiTime[273] = 2732;
        m_aiTime[274] = 2750;
        m_aiTime[275] = 2752;
        m_aiTime[276] = 2770;
        m_aiTime[277] = 2780;
        m_aiTime[278] = 2790;
        m_aiTime[279] = 2800;
        m_aiTime[280] = 2810;
        m_aiTime[281] = 2820;
        m_aiTime[282] = 2822;
        m_aiTime[283] = 2840;
        m_aiTime[284] = 2850;
        m_aiTime[285] = 2860;
        m_aiTime[286] = 2870;
        m_aiTime[287] = 2880;
        m_aiTime[288] = 2890;
        m_aiTime[289] = 2900;
        m_aiTime[290] = 2910;
        m_aiTime[291] = 2912;
        m_aiTime[292] = 2930;
        m_aiTime[293] = 2940;
        m_aiTime[294] = 2950;
        m_aiTime[295] = 2960;
        m_aiTime[296] = 2970;
        m_aiTime[297] = 2980;
        m_aiTime[298] = 2990;
        m_aiTime[299] = 3000;
        m_aiTime[300] = 3010;
        m_aiTime[301] = 3020;
        m_aiTime[302] = 3030;
        m_aiTime[303] = 3040;
        m_aiTime[304] = 3050;
        m_aiTime[305] = 3060;
        m_aiTime[306] = 3070;
        m_aiTime[307] = 3072;
        m_aiTime[308] = 3090;
        m_aiTime[309] = 3100;
        m_aiTime[310] = 3110;
        m_aiTime[311] = 3120;
        m_aiTime[312] = 3130;
        m_aiTime[313] = 3132;
        m_aiTime[314] = 3150;
        m_aiTime[315] = 3160;
        m_aiTime[316] = 3170;
        m_aiTime[317] = 3180;
        m_aiTime[318] = 3190;
        m_aiTime[319] = 3192;
        m_aiTime[320] = 3210;
        m_aiTime[321] = 3220;
        m_aiTime[322] = 3222;
        m_aiTime[323] = 3240;
        m_aiTime[324] = 3242;
        m_aiTime[325] = 3260;
        m_aiTime[326] = 3270;
        m_aiTime[327] = 3280;
        m_aiTime[328] = 3290;
        m_aiTime[329] = 3300;
        m_aiTime[330] = 3310;
        m_aiTime[331] = 3312;
        m_aiTime[332] = 3330;
        m_aiTime[333] = 3340;
        m_aiTime[334] = 3350;
        m_aiTime[335] = 3360;
        m_aiTime[336] = 3370;
        m_aiTime[337] = 3380;
        m_aiTime[338] = 3390;
        m_aiTime[339] = 3400;
        m_aiTime[340] = 3402;
        m_aiTime[341] = 3420;
        m_aiTime[342] = 3430;
        m_aiTime[343] = 3440;
        m_aiTime[344] = 3450;
        m_aiTime[345] = 3460;
        m_aiTime[346] = 3470;
        m_aiTime[347] = 3480;
        m_aiTime[348] = 3490;
        m_aiTime[349] = 3500;
        m_aiTime[350] = 3510;
        m_aiTime[351] = 3520;
        m_aiTime[352] = 3530;
        m_aiTime[353] = 3540;
        m_aiTime[354] = 3550;
        m_aiTime[355] = 3560;
        m_aiTime[356] = 3562;
        m_aiTime[357] = 3580;
        m_aiTime[358] = 3590;
        m_aiTime[359] = 3600;
        m_aiTime[360] = 3610;
        m_aiTime[361] = 3620;
        m_aiTime[362] = 3622;
        m_aiTime[363] = 3640;
        m_aiTime[364] = 3650;
        m_aiTime[365] = 3660;
        m_aiTime[366] = 3670;
        m_aiTime[367] = 3680;
        m_aiTime[368] = 3682;
        m_aiTime[369] = 3700;
        m_aiTime[370] = 3710;
        m_aiTime[371] = 3712;
        m_aiTime[372] = 3730;
        m_aiTime[373] = 3732;
        m_aiTime[374] = 3750;
        m_aiTime[375] = 3760;
        m_aiTime[376] = 3770;
        m_aiTime[377] = 3780;
        m_aiTime[378] = 3790;
        m_aiTime[379] = 3800;
        m_aiTime[380] = 3802;
        m_aiTime[381] = 3820;
        m_aiTime[382] = 3830;
        m_aiTime[383] = 3840;
        m_aiTime[384] = 3850;
        m_aiTime[385] = 3860;
        m_aiTime[386] = 3870;
        m_aiTime[387] = 3880;
        m_aiTime[388] = 3890;
        m_aiTime[389] = 3892;
        m_aiTime[390] = 3910;
        m_aiTime[391] = 3920;
        m_aiTime[392] = 3930;
        m_aiTime[393] = 3940;
        m_aiTime[394] = 3950;
        m_aiTime[395] = 3960;
        m_aiTime[396] = 3970;
        m_aiTime[397] = 3980;
        m_aiTime[398] = 3990;
        m_aiTime[399] = 4000;
        m_aiTime[400] = 4010;
        m_aiTime[401] = 4020;
        m_aiTime[402] = 4030;
        m_aiTime[403] = 4040;
        m_aiTime[404] = 4050;
        m_aiTime[405] = 4052;
        m_aiTime[406] = 4070;
        m_aiTime[407] = 4080;
        m_aiTime[408] = 4090;
        m_aiTime[409] = 4100;
        m_aiTime[410] = 4110;
        m_aiTime[411] = 4112;
        m_aiTime[412] = 4130;
        m_aiTime[413] = 4140;
        m_aiTime[414] = 4150;
        m_aiTime[415] = 4160;
        m_aiTime[416] = 4170;
        m_aiTime[417] = 4172;
        m_aiTime[418] = 4190;
        m_aiTime[419] = 4200;
        m_aiTime[420] = 4202;
        m_aiTime[421] = 4220;
        m_aiTime[422] = 4222;
        m_aiTime[423] = 4240;
        m_aiTime[424] = 4250;
        m_aiTime[425] = 4260;
        m_aiTime[426] = 4270;
        m_aiTime[427] = 4280;
        m_aiTime[428] = 4290;
        m_aiTime[429] = 4292;
        m_aiTime[430] = 4310;
        m_aiTime[431] = 4320;
        m_aiTime[432] = 4330;
        m_aiTime[433] = 4340;
        m_aiTime[434] = 4350;
        m_aiTime[435] = 4360;
        m_aiTime[436] = 4370;
        m_aiTime[437] = 4380;
        // A 12-step entry, 4380 to 4392. The one after it lasts 8 steps, to 4400.
        m_aiTime[438] = 4392;
        m_aiTime[439] = 4400;
        m_aiTime[440] = 4410;
        m_aiTime[441] = 4420;
        m_aiTime[442] = 4430;
        m_aiTime[443] = 4440;
        m_aiTime[444] = 4450;
        m_aiTime[445] = 4460;
        m_aiTime[446] = 4470;
        m_aiTime[447] = 4480;
        m_aiTime[448] = 4490;
        m_aiTime[449] = 4500;
        m_aiTime[450] = 4510;
        m_aiTime[451] = 4520;
        m_aiTime[452] = 4530;
        m_aiTime[453] = 4540;
        m_aiTime[454] = 4542;
        m_aiTime[455] = 4560;
        m_aiTime[456] = 4570;
        m_aiTime[457] = 4580;
        m_aiTime[458] = 4590;
        m_aiTime[459] = 4600;
        m_aiTime[460] = 4602;
        m_aiTime[461] = 4620;
        m_aiTime[462] = 4630;
        m_aiTime[463] = 4640;
        m_aiTime[464] = 4650;
        m_aiTime[465] = 4660;
        m_aiTime[466] = 4662;
        m_aiTime[467] = 4680;
        m_aiTime[468] = 4690;
        m_aiTime[469] = 4692;
        m_aiTime[470] = 4710;
        m_aiTime[471] = 4712;
        m_aiTime[472] = 4730;
        m_aiTime[473] = 4740;
        m_aiTime[474] = 4750;
        m_aiTime[475] = 4760;
        m_aiTime[476] = 4770;
        m_aiTime[477] = 4780;
        m_aiTime[478] = 4782;
        m_aiTime[479] = 4800;
        m_aiTime[480] = 4810;
        m_aiTime[481] = 4820;
        m_aiTime[482] = 4830;
        m_aiTime[483] = 4840;
        m_aiTime[484] = 4850;
        m_aiTime[485] = 4860;
        m_aiTime[486] = 4870;
        m_aiTime[487] = 4872;
        m_aiTime[488] = 4890;
        m_aiTime[489] = 4900;
        m_aiTime[490] = 4910;
        m_aiTime[491] = 4920;
        m_aiTime[492] = 4930;
        m_aiTime[493] = 4940;
        m_aiTime[494] = 4950;
        m_aiTime[495] = 4960;
        m_aiTime[496] = 4970;
        m_aiTime[497] = 4980;
        m_aiTime[498] = 4990;
        m_aiTime[499] = 5000;
        m_aiTime[500] = 5010;
        m_aiTime[501] = 5020;
        m_aiTime[502] = 5030;
        m_aiTime[503] = 5032;
        m_aiTime[504] = 5050;
        m_aiTime[505] = 5060;
        m_aiTime[506] = 5070;
        m_aiTime[507] = 5080;
        m_aiTime[508] = 5090;
        m_aiTime[509] = 5092;
        m_aiTime[510] = 5110;
        m_aiTime[511] = 5120;
        m_aiTime[512] = 5130;
        m_aiTime[513] = 5140;
        m_aiTime[514] = 5150;
        m_aiTime[515] = 5152;
        m_aiTime[516] = 5170;
        m_aiTime[517] = 5180;
        m_aiTime[518] = 5182;
        m_aiTime[519] = 5200;
        m_aiTime[520] = 5202;
        m_aiTime[521] = 5220;
        m_aiTime[522] = 5230;
        m_aiTime[523] = 5240;
        m_aiTime[524] = 5250;
        m_aiTime[525] = 5260;
        m_aiTime[526] = 5270;
        m_aiTime[527] = 5272;
        m_aiTime[528] = 5290;
        m_aiTime[529] = 5300;
        m_aiTime[530] = 5310;
        m_aiTime[531] = 5320;
        m_aiTime[532] = 5330;
        m_aiTime[533] = 5340;
        m_aiTime[534] = 5350;
        m_aiTime[535] = 5360;
        m_aiTime[536] = 5362;
        m_aiTime[537] = 5380;
        m_aiTime[538] = 5390;
        m_aiTime[539] = 5400;
        m_aiTime[540] = 5410;
        m_aiTime[541] = 5420;
        m_aiTime[542] = 5430;
        m_aiTime[543] = 5440;
        m_aiTime[544] = 5450;
        m_aiTime[545] = 5460;
        m_aiTime[546] = 5470;
        m_aiTime[547] = 5480;
        m_aiTime[548] = 5490;
        m_aiTime[549] = 5500;
        m_aiTime[550] = 5510;
        m_aiTime[551] = 5520;
        m_aiTime[552] = 5522;
        m_aiTime[553] = 5540;
        m_aiTime[554] = 5550;
        m_aiTime[555] = 5560;
        m_aiTime[556] = 5570;
        m_aiTime[557] = 5580;
        m_aiTime[558] = 5582;
        m_aiTime[559] = 5600;
        m_aiTime[560] = 5610;
        m_aiTime[561] = 5620;
        m_aiTime[562] = 5630;
        m_aiTime[563] = 5640;
        m_aiTime[564] = 5642;
        m_aiTime[565] = 5660;
        m_aiTime[566] = 5670;
        m_aiTime[567] = 5672;
        m_aiTime[568] = 5690;
        m_aiTime[569] = 5692;
        m_aiTime[570] = 5710;
        m_aiTime[571] = 5720;
        m_aiTime[572] = 5730;
        m_aiTime[573] = 5740;
        m_aiTime[574] = 5750;
        m_aiTime[575] = 5760;
        m_aiTime[576] = 5762;
        m_aiTime[577] = 5780;
        m_aiTime[578] = 5790;
        m_aiTime[579] = 5800;
        m_aiTime[580] = 5810;
        m_aiTime[581] = 5820;
        m_aiTime[582] = 5830;
        m_aiTime[583] = 5840;
        m_aiTime[584] = 5850;
        m_aiTime[585] = 5852;
        m_aiTime[586] = 5870;
        m_aiTime[587] = 5880;
        m_aiTime[588] = 5890;
        m_aiTime[589] = 5900;
        m_aiTime[590] = 5910;
        m_aiTime[591] = 5920;
        m_aiTime[592] = 5930;
        m_aiTime[593] = 5940;
        m_aiTime[594] = 5950;
        m_aiTime[595] = 5960;
        m_aiTime[596] = 5970;
        m_aiTime[597] = 5980;
        m_aiTime[598] = 5990;
        m_aiTime[599] = 6000;
        m_aiTime[600] = 6010;
        m_aiTime[601] = 6012;
        m_aiTime[602] = 6030;
        m_aiTime[603] = 6040;
        m_aiTime[604] = 6050;
        m_aiTime[605] = 6060;
        m_aiTime[606] = 6070;
        m_aiTime[607] = 6072;
        m_aiTime[608] = 6090;
        m_aiTime[609] = 6100;
        m_aiTime[610] = 6110;
        m_aiTime[611] = 6120;
        m_aiTime[612] = 6130;
        m_aiTime[613] = 6132;
        m_aiTime[614] = 6150;
        m_aiTime[615] = 6160;
        m_aiTime[616] = 6162;
        m_aiTime[617] = 6180;
        m_aiTime[618] = 6182;
        m_aiTime[619] = 6200;
        m_aiTime[620] = 6210;
        m_aiTime[621] = 6220;
        m_aiTime[622] = 6230;
        m_aiTime[623] = 6240;
        m_aiTime[624] = 6250;
        m_aiTime[625] = 6252;
        m_aiTime[626] = 6270;
        m_aiTime[627] = 6280;
        m_aiTime[628] = 6290;
        m_aiTime[629] = 6300;
        m_aiTime[630] = 6310;
        m_aiTime[631] = 6320;
        m_aiTime[632] = 6330;
        m_aiTime[633] = 6340;
        m_aiTime[634] = 6342;
        m_aiTime[635] = 6360;
        m_aiTime[636] = 6370;
        m_aiTime[637] = 6380;
        m_aiTime[638] = 6390;
        m_aiTime[639] = 6400;
        m_aiTime[640] = 6410;
        m_aiTime[641] = 6420;
        m_aiTime[642] = 6430;
        m_aiTime[643] = 6440;
        m_aiTime[644] = 6450;
        m_aiTime[645] = 6460;
        m_aiTime[646] = 6470;
        m_aiTime[647] = 6480;
        m_aiTime[648] = 6490;
        m_aiTime[649] = 6500;
        m_aiTime[650] = 6502;
        m_aiTime[651] = 6520;
        m_aiTime[652] = 6530;
        m_aiTime[653] = 6540;
        m_aiTime[654] = 6550;
        m_aiTime[655] = 6560;
        m_aiTime[656] = 6562;
        m_aiTime[657] = 6580;
        m_aiTime[658] = 6590;
        m_aiTime[659] = 6600;
        m_aiTime[660] = 6610;
        m_aiTime[661] = 6620;
        m_aiTime[662] = 6622;
        m_aiTime[663] = 6640;
        m_aiTime[664] = 6650;
        m_aiTime[665] = 6652;
        m_aiTime[666] = 6670;
        m_aiTime[667] = 6672;
        m_aiTime[668] = 6690;
        m_aiTime[669] = 6700;
        m_aiTime[670] = 6710;
        m_aiTime[671] = 6720;
        m_aiTime[672] = 6730;
        m_aiTime[673] = 6740;
        m_aiTime[674] = 6742;
        m_aiTime[675] = 6760;
        m_aiTime[676] = 6770;
        m_aiTime[677] = 6780;
        m_aiTime[678] = 6790;
        m_aiTime[679] = 6800;
        m_aiTime[680] = 6810;
        m_aiTime[681] = 6820;
        m_aiTime[682] = 6830;
        m_aiTime[683] = 6832;
        m_aiTime[684] = 6850;
        m_aiTime[685] = 6860;
        m_aiTime[686] = 6870;
        m_aiTime[687] = 6880;
        m_aiTime[688] = 6890;
        m_aiTime[689] = 6900;
        m_aiTime[690] = 6910;
        m_aiTime[691] = 6920;
        m_aiTime[692] = 6930;
        m_aiTime[693] = 6940;
        m_aiTime[694] = 6950;
        m_aiTime[695] = 6960;
        m_aiTime[696] = 6970;
        m_aiTime[697] = 6980;
        m_aiTime[698] = 6990;
        m_aiTime[699] = 6992;
        m_aiTime[700] = 7010;
        m_aiTime[701] = 7020;
        m_aiTime[702] = 7030;
        m_aiTime[703] = 7040;
        m_aiTime[704] = 7050;
        m_aiTime[705] = 7052;
        m_aiTime[706] = 7070;
        m_aiTime[707] = 7080;
        m_aiTime[708] = 7090;
        m_aiTime[709] = 7100;
        m_aiTime[710] = 7110;
        m_aiTime[711] = 7112;
        m_aiTime[712] = 7130;
        m_aiTime[713] = 7140;
        m_aiTime[714] = 7142;
        m_aiTime[715] = 7160;
        m_aiTime[716] = 7162;
        m_aiTime[717] = 7180;
        m_aiTime[718] = 7190;
        m_aiTime[719] = 7200;
        m_aiTime[720] = 7210;
        m_aiTime[721] = 7220;
        m_aiTime[722] = 7230;
        m_aiTime[723] = 7232;
        m_aiTime[724] = 7250;
        m_aiTime[725] = 7260;
        m_aiTime[726] = 7270;
        m_aiTime[727] = 7280;
        m_aiTime[728] = 7290;
        m_aiTime[729] = 7300;
        m_aiTime[730] = 7310;
        m_aiTime[731] = 7320;
        m_aiTime[732] = 7322;
        m_aiTime[733] = 7340;
        m_aiTime[734] = 7350;
        m_aiTime[735] = 7360;
        m_aiTime[736] = 7370;
        m_aiTime[737] = 7380;
        m_aiTime[738] = 7390;
        m_aiTime[739] = 7400;
        m_aiTime[740] = 7410;
        m_aiTime[741] = 7420;
        m_aiTime[742] = 7430;
        m_aiTime[743] = 7440;
        m_aiTime[744] = 7450;
        m_aiTime[745] = 7460;
        m_aiTime[746] = 7470;
        m_aiTime[747] = 7480;
        m_aiTime[748] = 7482;
        m_aiTime[749] = 7500;
        m_aiTime[750] = 7510;
        m_aiTime[751] = 7520;
        m_aiTime[752] = 7530;
        m_aiTime[753] = 7540;
        m_aiTime[754] = 7542;
        m_aiTime[755] = 7560;
        m_aiTime[756] = 7570;
        m_aiTime[757] = 7580;
        m_aiTime[758] = 7590;
        m_aiTime[759] = 7600;
        m_aiTime[760] = 7602;
        m_aiTime[761] = 7620;
        m_aiTime[762] = 7630;
        m_aiTime[763] = 7632;
        m_aiTime[764] = 7650;
        m_aiTime[765] = 7652;
        m_aiTime[766] = 7670;
        m_aiTime[767] = 7680;
        m_aiTime[768] = 7690;
        m_aiTime[769] = 7700;
        m_aiTime[770] = 7710;
        m_aiTime[771] = 7720;
        m_aiTime[772] = 7722;
        m_aiTime[773] = 7740;
        m_aiTime[774] = 7750;
        m_aiTime[775] = 7760;
        m_aiTime[776] = 7770;
        m_aiTime[777] = 7780;
        m_aiTime[778] = 7790;
        m_aiTime[779] = 7800;
        m_aiTime[780] = 7810;
        m_aiTime[781] = 7820;
        m_aiTime[782] = 7830;
        m_aiTime[783] = 7840;
        m_aiTime[784] = 7850;
        m_aiTime[785] = 7860;
        m_aiTime[786] = 7870;
        m_aiTime[787] = 7880;
        m_aiTime[788] = 7890;
        m_aiTime[789] = 7900;
        m_aiTime[790] = 7910;
        m_aiTime[791] = 7920;
        m_aiTime[792] = 7930;
        m_aiTime[793] = 7940;
        m_aiTime[794] = 7950;
        m_aiTime[795] = 7960;
        m_aiTime[796] = 7970;
        m_aiTime[797] = 7972;
        m_aiTime[798] = 7990;
        m_aiTime[799] = 8000;
        m_aiTime[800] = 8010;
        m_aiTime[801] = 8020;
        m_aiTime[802] = 8030;
        m_aiTime[803] = 8032;
        m_aiTime[804] = 8050;
        m_aiTime[805] = 8060;
        m_aiTime[806] = 8070;
        m_aiTime[807] = 8080;
        m_aiTime[808] = 8090;
        m_aiTime[809] = 8092;
        m_aiTime[810] = 8110;
        m_aiTime[811] = 8120;
        m_aiTime[812] = 8122;
        m_aiTime[813] = 8140;
        m_aiTime[814] = 8150;
        m_aiTime[815] = 8160;
        m_aiTime[816] = 8170;
        m_aiTime[817] = 8180;
        m_aiTime[818] = 8190;
        m_aiTime[819] = 8200;
        m_aiTime[820] = 8210;
        m_aiTime[821] = 8212;
        m_aiTime[822] = 8230;
        m_aiTime[823] = 8240;
        m_aiTime[824] = 8250;
        m_aiTime[825] = 8260;
        m_aiTime[826] = 8270;
        m_aiTime[827] = 8280;
        m_aiTime[828] = 8290;
        m_aiTime[829] = 8300;
        m_aiTime[830] = 8310;
        m_aiTime[831] = 8320;
        m_aiTime[832] = 8330;
        m_aiTime[833] = 8340;
        m_aiTime[834] = 8350;
        m_aiTime[835] = 8360;
        m_aiTime[836] = 8370;
        m_aiTime[837] = 8380;
        m_aiTime[838] = 8390;
        m_aiTime[839] = 8400;
        m_aiTime[840] = 8410;
        m_aiTime[841] = 8420;
        m_aiTime[842] = 8430;
        m_aiTime[843] = 8440;
        m_aiTime[844] = 8450;
        m_aiTime[845] = 8460;
        m_aiTime[846] = 8462;
        m_aiTime[847] = 8480;
        m_aiTime[848] = 8490;
        m_aiTime[849] = 8500;
        m_aiTime[850] = 8510;
        m_aiTime[851] = 8520;
        m_aiTime[852] = 8522;
        m_aiTime[853] = 8540;
        m_aiTime[854] = 8550;
        m_aiTime[855] = 8560;
        m_aiTime[856] = 8570;
        m_aiTime[857] = 8580;
        m_aiTime[858] = 8582;
        m_aiTime[859] = 8600;
        m_aiTime[860] = 8610;
        m_aiTime[861] = 8612;
        m_aiTime[862] = 8630;
        m_aiTime[863] = 8632;
        m_aiTime[864] = 8650;
        m_aiTime[865] = 8660;
        m_aiTime[866] = 8670;
        m_aiTime[867] = 8680;
        m_aiTime[868] = 8690;
        m_aiTime[869] = 8700;
        m_aiTime[870] = 8702;
        m_aiTime[871] = 8720;
        m_aiTime[872] = 8730;
        m_aiTime[873] = 8740;
        m_aiTime[874] = 8750;
        m_aiTime[875] = 8760;
        m_aiTime[876] = 8770;
        m_aiTime[877] = 8780;
        m_aiTime[878] = 8790;
        m_aiTime[879] = 8792;
        m_aiTime[880] = 8810;
        m_aiTime[881] = 8820;
        m_aiTime[882] = 8830;
        m_aiTime[883] = 8840;
        m_aiTime[884] = 8850;
        m_aiTime[885] = 8860;
        m_aiTime[886] = 8870;
        m_aiTime[887] = 8880;
        m_aiTime[888] = 8890;
        m_aiTime[889] = 8900;
        m_aiTime[890] = 8910;
        m_aiTime[891] = 8920;
        m_aiTime[892] = 8930;
        m_aiTime[893] = 8940;
        m_aiTime[894] = 8950;
        // A 12-step entry, 8950 to 8962, followed by an 8-step one ending at 8970.
        m_aiTime[895] = 8962;
        m_aiTime[896] = 8970;
        m_aiTime[897] = 8980;
        m_aiTime[898] = 8990;
        m_aiTime[899] = 9000;
        m_aiTime[900] = 9010;
        m_aiTime[901] = 9012;
        m_aiTime[902] = 9030;
        m_aiTime[903] = 9040;
        m_aiTime[904] = 9050;
        m_aiTime[905] = 9060;
        m_aiTime[906] = 9070;
        m_aiTime[907] = 9072;
        m_aiTime[908] = 9090;
        m_aiTime[909] = 9100;
        m_aiTime[910] = 9102;
        m_aiTime[911] = 9120;
        m_aiTime[912] = 9122;
        m_aiTime[913] = 9140;
        m_aiTime[914] = 9150;
        m_aiTime[915] = 9160;
        m_aiTime[916] = 9170;
        m_aiTime[917] = 9180;
        m_aiTime[918] = 9190;
        m_aiTime[919] = 9192;
        m_aiTime[920] = 9210;
        m_aiTime[921] = 9220;
        m_aiTime[922] = 9230;
        m_aiTime[923] = 9240;
        m_aiTime[924] = 9250;
        m_aiTime[925] = 9260;
        m_aiTime[926] = 9270;
        m_aiTime[927] = 9280;
        m_aiTime[928] = 9282;
        m_aiTime[929] = 9300;
        m_aiTime[930] = 9310;
        m_aiTime[931] = 9320;
        m_aiTime[932] = 9330;
        m_aiTime[933] = 9340;
        m_aiTime[934] = 9350;
        m_aiTime[935] = 9360;
        m_aiTime[936] = 9370;
        m_aiTime[937] = 9380;
        m_aiTime[938] = 9390;
        m_aiTime[939] = 9400;
        m_aiTime[940] = 9410;
        m_aiTime[941] = 9420;
        m_aiTime[942] = 9430;
        m_aiTime[943] = 9440;
        m_aiTime[944] = 9442;
        m_aiTime[945] = 9460;
        m_aiTime[946] = 9470;
        m_aiTime[947] = 9480;
        m_aiTime[948] = 9490;
        m_aiTime[949] = 9500;
        m_aiTime[950] = 9502;
        m_aiTime[951] = 9520;
        m_aiTime[952] = 9530;
        m_aiTime[953] = 9540;
        m_aiTime[954] = 9550;
        m_aiTime[955] = 9560;
        m_aiTime[956] = 9562;
        m_aiTime[957] = 9580;
        m_aiTime[958] = 9590;
        m_aiTime[959] = 9592;
        m_aiTime[960] = 9610;
        m_aiTime[961] = 9612;
        m_aiTime[962] = 9630;
        m_aiTime[963] = 9640;
        m_aiTime[964] = 9650;
        m_aiTime[965] = 9660;
        m_aiTime[966] = 9670;
        m_aiTime[967] = 9680;
        m_aiTime[968] = 9682;
        m_aiTime[969] = 9700;
        m_aiTime[970] = 9710;
        m_aiTime[971] = 9720;
        m_aiTime[972] = 9730;
        m_aiTime[973] = 9740;
        m_aiTime[974] = 9750;
        m_aiTime[975] = 9760;
        m_aiTime[976] = 9770;
        m_aiTime[977] = 9772;
        m_aiTime[978] = 9790;
        m_aiTime[979] = 9800;
        m_aiTime[980] = 9810;
        m_aiTime[981] = 9820;
        m_aiTime[982] = 9830;
        m_aiTime[983] = 9840;
        m_aiTime[984] = 9850;
        m_aiTime[985] = 9860;
        m_aiTime[986] = 9870;
        m_aiTime[987] = 9880;
        m_aiTime[988] = 9890;
        m_aiTime[989] = 9900;
        m_aiTime[990] = 9910;
        m_aiTime[991] = 9920;
        m_aiTime[992] = 9930;
        m_aiTime[993] = 9932;
        m_aiTime[994] = 9950;
        m_aiTime[995] = 9960;
        m_aiTime[996] = 9970;
        m_aiTime[997] = 9980;
        m_aiTime[998] = 9990;
        m_aiTime[999] = 9992;
        // 18 steps after 9992, so entry 1000 runs from 9992 to 10010.
        m_aiTime[1000] = 10010;
        m_aiTime[1001] = 10020;
        m_aiTime[1002] = 10030;
        // Entry 1003 is the last one walked while m_iArrayNumbers is 1004. It spans 10030 to
        // 10040, with knife speed 0.055, the final value of the knife table.
        m_aiTime[1003] = 10040;
        // This and every later threshold would only be compared if m_iArrayNumbers were raised
        // above 1004, which would also need more knife values.
        m_aiTime[1004] = 10050;
        m_aiTime[1005] = 10052;
        m_aiTime[1006] = 10070;
        m_aiTime[1007] = 10080;
        m_aiTime[1008] = 10082;
        m_aiTime[1009] = 10100;
        m_aiTime[1010] = 10102;
        m_aiTime[1011] = 10120;
        m_aiTime[1012] = 10130;
        m_aiTime[1013] = 10140;
        m_aiTime[1014] = 10150;
        m_aiTime[1015] = 10160;
        m_aiTime[1016] = 10170;
        m_aiTime[1017] = 10172;
        m_aiTime[1018] = 10190;
        m_aiTime[1019] = 10200;
        m_aiTime[1020] = 10210;
        m_aiTime[1021] = 10220;
        m_aiTime[1022] = 10230;
        m_aiTime[1023] = 10240;
        m_aiTime[1024] = 10250;
        m_aiTime[1025] = 10260;
        m_aiTime[1026] = 10262;
        m_aiTime[1027] = 10280;
        m_aiTime[1028] = 10290;
        m_aiTime[1029] = 10300;
        m_aiTime[1030] = 10310;
        m_aiTime[1031] = 10320;
        m_aiTime[1032] = 10330;
        m_aiTime[1033] = 10340;
        m_aiTime[1034] = 10350;
        m_aiTime[1035] = 10360;
        m_aiTime[1036] = 10370;
        m_aiTime[1037] = 10380;
        m_aiTime[1038] = 10390;
        m_aiTime[1039] = 10400;
        m_aiTime[1040] = 10410;
        m_aiTime[1041] = 10420;
        m_aiTime[1042] = 10422;
        m_aiTime[1043] = 10440;
        m_aiTime[1044] = 10450;
        m_aiTime[1045] = 10460;
        m_aiTime[1046] = 10470;
        m_aiTime[1047] = 10480;
        m_aiTime[1048] = 10482;
        m_aiTime[1049] = 10500;
        m_aiTime[1050] = 10510;
        m_aiTime[1051] = 10520;
        m_aiTime[1052] = 10530;
        m_aiTime[1053] = 10540;
        m_aiTime[1054] = 10542;
        m_aiTime[1055] = 10560;
        m_aiTime[1056] = 10570;
        m_aiTime[1057] = 10572;
        m_aiTime[1058] = 10590;
        m_aiTime[1059] = 10592;
        m_aiTime[1060] = 10610;
        m_aiTime[1061] = 10620;
        m_aiTime[1062] = 10630;
        m_aiTime[1063] = 10640;
        m_aiTime[1064] = 10650;
        m_aiTime[1065] = 10660;
        m_aiTime[1066] = 10662;
        m_aiTime[1067] = 10680;
        m_aiTime[1068] = 10690;
        m_aiTime[1069] = 10700;
        m_aiTime[1070] = 10710;
        m_aiTime[1071] = 10720;
        m_aiTime[1072] = 10730;
        m_aiTime[1073] = 10740;
        m_aiTime[1074] = 10750;
        m_aiTime[1075] = 10752;
        m_aiTime[1076] = 10770;
        m_aiTime[1077] = 10780;
        m_aiTime[1078] = 10790;
        m_aiTime[1079] = 10800;
        m_aiTime[1080] = 10810;
        m_aiTime[1081] = 10820;
        m_aiTime[1082] = 10830;
        m_aiTime[1083] = 10840;
        m_aiTime[1084] = 10850;
        m_aiTime[1085] = 10860;
        m_aiTime[1086] = 10870;
        m_aiTime[1087] = 10880;
        m_aiTime[1088] = 10890;
        m_aiTime[1089] = 10900;
        m_aiTime[1090] = 10910;
        m_aiTime[1091] = 10912;
        m_aiTime[1092] = 10930;
        m_aiTime[1093] = 10940;
        m_aiTime[1094] = 10950;
        m_aiTime[1095] = 10960;
        m_aiTime[1096] = 10970;
        m_aiTime[1097] = 10972;
        m_aiTime[1098] = 10990;
        m_aiTime[1099] = 11000;
        m_aiTime[1100] = 11010;
        m_aiTime[1101] = 11020;
        m_aiTime[1102] = 11030;
        m_aiTime[1103] = 11032;
        m_aiTime[1104] = 11050;
        m_aiTime[1105] = 11060;
        m_aiTime[1106] = 11062;
        m_aiTime[1107] = 11080;
        m_aiTime[1108] = 11082;
        m_aiTime[1109] = 11100;
        m_aiTime[1110] = 11110;
        m_aiTime[1111] = 11120;
        m_aiTime[1112] = 11130;
        m_aiTime[1113] = 11140;
        m_aiTime[1114] = 11150;
        m_aiTime[1115] = 11152;
        m_aiTime[1116] = 11170;
        m_aiTime[1117] = 11180;
        m_aiTime[1118] = 11190;
        m_aiTime[1119] = 11200;
        m_aiTime[1120] = 11210;
        m_aiTime[1121] = 11220;
        m_aiTime[1122] = 11230;
        m_aiTime[1123] = 11240;
        m_aiTime[1124] = 11250;
        m_aiTime[1125] = 11260;
        m_aiTime[1126] = 11270;
        m_aiTime[1127] = 11280;
        m_aiTime[1128] = 11290;
        m_aiTime[1129] = 11300;
        m_aiTime[1130] = 11310;
        m_aiTime[1131] = 11320;
        m_aiTime[1132] = 11330;
        m_aiTime[1133] = 11340;
        m_aiTime[1134] = 11350;
        m_aiTime[1135] = 11360;
        m_aiTime[1136] = 11370;
        m_aiTime[1137] = 11380;
        m_aiTime[1138] = 11390;
        m_aiTime[1139] = 11400;
        m_aiTime[1140] = 11402;
        m_aiTime[1141] = 11420;
        m_aiTime[1142] = 11430;
        m_aiTime[1143] = 11440;
        m_aiTime[1144] = 11450;
        m_aiTime[1145] = 11460;
        m_aiTime[1146] = 11462;
        m_aiTime[1147] = 11480;
        m_aiTime[1148] = 11490;
        m_aiTime[1149] = 11500;
        m_aiTime[1150] = 11510;
        m_aiTime[1151] = 11520;
        m_aiTime[1152] = 11522;
        m_aiTime[1153] = 11540;
        m_aiTime[1154] = 11550;
        m_aiTime[1155] = 11552;
        m_aiTime[1156] = 11570;
        m_aiTime[1157] = 11572;
        m_aiTime[1158] = 11590;
        m_aiTime[1159] = 11600;
        m_aiTime[1160] = 11610;
        m_aiTime[1161] = 11620;
        m_aiTime[1162] = 11630;
        m_aiTime[1163] = 11640;
        m_aiTime[1164] = 11650;
        m_aiTime[1165] = 11660;
        m_aiTime[1166] = 11670;
        m_aiTime[1167] = 11680;
        m_aiTime[1168] = 11690;
        m_aiTime[1169] = 11700;
        m_aiTime[1170] = 11710;
        m_aiTime[1171] = 11720;
        m_aiTime[1172] = 11730;
        m_aiTime[1173] = 11740;
        m_aiTime[1174] = 11750;
        m_aiTime[1175] = 11760;
        m_aiTime[1176] = 11770;
        m_aiTime[1177] = 11780;
        m_aiTime[1178] = 11790;
        m_aiTime[1179] = 11800;
        m_aiTime[1180] = 11810;
        m_aiTime[1181] = 11820;
        m_aiTime[1182] = 11830;
        m_aiTime[1183] = 11840;
        m_aiTime[1184] = 11850;
        m_aiTime[1185] = 11860;
        m_aiTime[1186] = 11870;
        m_aiTime[1187] = 11880;
        m_aiTime[1188] = 11890;
        m_aiTime[1189] = 11892;
        m_aiTime[1190] = 11910;
        m_aiTime[1191] = 11920;
        m_aiTime[1192] = 11930;
        m_aiTime[1193] = 11940;
        m_aiTime[1194] = 11950;
        m_aiTime[1195] = 11952;
        m_aiTime[1196] = 11970;
        m_aiTime[1197] = 11980;
        // With no wrap, the step count would reach 11990 after 11,990,000 accumulator units. The
        // wrap at entry 1004 returns m_iTime to 0 long before that.
        m_aiTime[1198] = 11990;
        // Last threshold, 12000 steps. The script restarts at index 0 once index 1003, at 10040
        // steps (about 346,200 Update calls from a reset), is passed, so it is never reached.
        m_aiTime[1199] = 12000;
        // 300 rows of four values, 1200 in all, matching m_aiTime one for one. Any edit that
        // inserts or removes a value shifts every later entry's speed onto a different threshold,
        // so all three tables must be edited at the same index.
        m_afMoveSpeed = new float[] {
                0.017f, 0.025f, 0.025f, 0.049f,
                0.098f, 0.049f, 0.147f, 0.196f,
                0.123f, 0.123f, 0.025f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.245f, 0.490f, 0.221f, 0.196f,
                0.098f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.172f, 0.147f, 0.025f,
                0.000f, 0.196f, 0.147f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.196f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.073f,
                0.025f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.147f, 0.147f, 0.000f,
                0.123f, 0.000f, 0.245f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.245f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.123f,
                0.147f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.147f, 0.147f, 0.000f,
                0.123f, 0.000f, 0.245f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.245f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.123f,
                0.147f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.147f, 0.147f, 0.000f,
                0.123f, 0.000f, 0.245f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.245f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.123f,
                0.147f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.147f, 0.147f, 0.000f,
                0.123f, 0.000f, 0.245f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.245f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.123f,
                0.147f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.196f, 0.123f,
                0.000f, 0.147f, 0.147f, 0.000f,
                0.123f, 0.000f, 0.245f, 0.025f,
                0.123f, 0.245f, 0.245f, 0.245f,
                0.000f, 0.123f, 0.172f, 0.490f,
                0.245f, 0.123f, 0.172f, 0.123f,
                0.147f, 0.000f, 0.123f, 0.147f,
                0.172f, 0.196f, 0.123f, 0.049f,
                0.147f, 0.245f, 0.123f, 0.196f,
                0.245f, 0.490f, 0.196f, 0.123f,
                0.049f, 0.000f, 0.147f, 0.196f,
                0.245f, 0.245f, 0.490f, 0.000f,
                0.172f, 0.123f, 0.221f, 0.196f,
                0.123f, 0.000f, 0.147f, 0.147f,
                0.000f, 0.123f, 0.000f, 0.245f,
                0.025f, 0.123f, 0.245f, 0.245f,
                0.245f, 0.000f, 0.123f, 0.172f,
                0.490f, 0.245f, 0.123f, 0.172f,
                0.123f, 0.147f, 0.000f, 0.123f,
                0.147f, 0.172f, 0.196f, 0.123f,
                0.049f, 0.147f, 0.245f, 0.123f,
                0.196f, 0.245f, 0.490f, 0.196f,
                0.123f, 0.049f, 0.000f, 0.147f,
                0.196f, 0.245f, 0.245f, 0.490f,
                0.000f, 0.172f, 0.123f, 0.221f,
                0.196f, 0.123f, 0.000f, 0.147f,
                0.147f, 0.000f, 0.123f, 0.000f,
                0.245f, 0.025f, 0.123f, 0.245f,
                0.245f, 0.245f, 0.000f, 0.123f,
                0.172f, 0.490f, 0.245f, 0.123f,
                0.172f, 0.123f, 0.147f, 0.000f,
                0.123f, 0.147f, 0.172f, 0.196f,
                0.123f, 0.049f, 0.147f, 0.245f,
                0.123f, 0.196f, 0.245f, 0.490f,
                0.196f, 0.123f, 0.049f, 0.000f,
                0.147f, 0.196f, 0.245f, 0.245f,
                0.490f, 0.000f, 0.172f, 0.123f,
                0.221f, 0.196f, 0.123f, 0.000f,
                0.147f, 0.147f, 0.000f, 0.123f,
                0.000f, 0.245f, 0.025f, 0.123f,
                0.245f, 0.245f, 0.245f, 0.000f,
                0.123f, 0.172f, 0.490f, 0.245f,
                0.123f, 0.172f, 0.123f, 0.147f,
                0.000f, 0.123f, 0.147f, 0.172f,
                0.196f, 0.123f, 0.049f, 0.147f,
                0.245f, 0.123f, 0.196f, 0.245f,
                0.490f, 0.196f, 0.123f, 0.049f,
                0.000f, 0.147f, 0.196f, 0.245f,
                0.245f, 0.490f, 0.000f, 0.172f,
                0.123f, 0.221f, 0.294f, 0.490f
        };
        // 251 rows of four values, 1004 in all. Index 0 holds 0.012, read only before the first
        // Update after a reset, and index 1003 holds 0.055, read during the last entry before the
        // wrap.
        m_afKnifeSpeed = new float[] {
                0.012f, 0.012f, 0.020f, 0.020f,
                0.024f, 0.016f, 0.020f, 0.024f,
                0.027f, 0.008f, 0.004f, 0.000f,
                0.035f, 0.031f, 0.027f, 0.027f,
                0.020f, 0.024f, 0.035f, 0.031f,
                0.039f, 0.027f, 0.047f, 0.008f,
                0.000f, 0.016f, 0.012f, 0.004f,
                0.000f, 0.039f, 0.035f, 0.047f,
                0.031f, 0.020f, 0.016f, 0.012f,
                0.000f, 0.047f, 0.039f, 0.027f,
                0.020f, 0.020f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.047f, 0.043f,
                0.039f, 0.016f, 0.020f, 0.031f,
                0.027f, 0.039f, 0.031f, 0.020f,
                0.027f, 0.027f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.039f, 0.031f,
                0.020f, 0.016f, 0.020f, 0.000f,
                0.047f, 0.051f, 0.027f, 0.047f,
                0.008f, 0.000f, 0.012f, 0.008f,
                0.000f, 0.008f, 0.000f, 0.027f,
                0.047f, 0.031f, 0.020f, 0.016f,
                0.012f, 0.000f, 0.039f, 0.031f,
                0.027f, 0.024f, 0.020f, 0.016f,
                0.008f, 0.008f, 0.000f, 0.047f,
                0.043f, 0.039f, 0.016f, 0.020f,
                0.031f, 0.027f, 0.039f, 0.031f,
                0.020f, 0.027f, 0.027f, 0.016f,
                0.008f, 0.004f, 0.000f, 0.039f,
                0.031f, 0.020f, 0.016f, 0.020f,
                0.000f, 0.047f, 0.051f, 0.027f,
                0.047f, 0.008f, 0.000f, 0.012f,
                0.008f, 0.000f, 0.008f, 0.000f,
                0.027f, 0.047f, 0.031f, 0.020f,
                0.016f, 0.012f, 0.000f, 0.039f,
                0.031f, 0.027f, 0.024f, 0.020f,
                0.016f, 0.008f, 0.008f, 0.000f,
                0.047f, 0.043f, 0.039f, 0.016f,
                0.020f, 0.031f, 0.027f, 0.039f,
                0.031f, 0.020f, 0.027f, 0.027f,
                0.016f, 0.008f, 0.004f, 0.000f,
                0.039f, 0.031f, 0.020f, 0.016f,
                0.020f, 0.000f, 0.047f, 0.051f,
                0.027f, 0.047f, 0.008f, 0.000f,
                0.012f, 0.008f, 0.000f, 0.008f,
                0.000f, 0.027f, 0.047f, 0.031f,
                0.020f, 0.016f, 0.012f, 0.000f,
                0.039f, 0.031f, 0.027f, 0.024f,
                0.020f, 0.016f, 0.008f, 0.008f,
                0.000f, 0.047f, 0.043f, 0.039f,
                0.016f, 0.020f, 0.031f, 0.027f,
                0.039f, 0.031f, 0.020f, 0.027f,
                0.027f, 0.016f, 0.008f, 0.004f,
                0.000f, 0.039f, 0.031f, 0.020f,
                0.016f, 0.020f, 0.000f, 0.047f,
                0.051f, 0.027f, 0.047f, 0.008f,
                0.000f, 0.012f, 0.008f, 0.000f,
                0.008f, 0.000f, 0.027f, 0.047f,
                0.031f, 0.020f, 0.016f, 0.012f,
                0.000f, 0.039f, 0.031f, 0.027f,
                0.024f, 0.020f, 0.016f, 0.008f,
                0.008f, 0.000f, 0.047f, 0.043f,
                0.039f, 0.016f, 0.020f, 0.031f,
                0.027f, 0.039f, 0.031f, 0.020f,
                0.027f, 0.027f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.039f, 0.031f,
                0.020f, 0.016f, 0.020f, 0.000f,
                0.047f, 0.051f, 0.027f, 0.047f,
                0.008f, 0.000f, 0.012f, 0.008f,
                0.000f, 0.008f, 0.000f, 0.027f,
                0.047f, 0.031f, 0.020f, 0.016f,
                0.012f, 0.000f, 0.039f, 0.031f,
                0.027f, 0.024f, 0.020f, 0.016f,
                0.008f, 0.008f, 0.000f, 0.047f,
                0.043f, 0.039f, 0.016f, 0.020f,
                0.031f, 0.027f, 0.039f, 0.031f,
                0.020f, 0.027f, 0.027f, 0.016f,
                0.008f, 0.004f, 0.000f, 0.039f,
                0.031f, 0.020f, 0.016f, 0.020f,
                0.000f, 0.047f, 0.051f, 0.027f,
                0.047f, 0.008f, 0.000f, 0.012f,
                0.008f, 0.000f, 0.008f, 0.000f,
                0.027f, 0.047f, 0.031f, 0.020f,
                0.016f, 0.012f, 0.000f, 0.039f,
                0.031f, 0.027f, 0.024f, 0.020f,
                0.016f, 0.008f, 0.008f, 0.000f,
                0.047f, 0.043f, 0.039f, 0.016f,
                0.020f, 0.031f, 0.027f, 0.039f,
                0.031f, 0.020f, 0.027f, 0.027f,
                0.016f, 0.008f, 0.004f, 0.000f,
                0.039f, 0.031f, 0.020f, 0.016f,
                0.020f, 0.000f, 0.047f, 0.051f,
                0.027f, 0.047f, 0.008f, 0.000f,
                0.012f, 0.008f, 0.000f, 0.008f,
                0.000f, 0.027f, 0.047f, 0.031f,
                0.020f, 0.016f, 0.012f, 0.000f,
                0.039f, 0.031f, 0.027f, 0.024f,
                0.020f, 0.016f, 0.008f, 0.008f,
                0.000f, 0.047f, 0.043f, 0.039f,
                0.016f, 0.020f, 0.031f, 0.027f,
                0.039f, 0.031f, 0.020f, 0.027f,
                0.027f, 0.016f, 0.008f, 0.004f,
                0.000f, 0.039f, 0.031f, 0.020f,
                0.016f, 0.020f, 0.000f, 0.047f,
                0.051f, 0.027f, 0.047f, 0.008f,
                0.000f, 0.012f, 0.008f, 0.000f,
                0.008f, 0.000f, 0.027f, 0.047f,
                0.031f, 0.020f, 0.016f, 0.012f,
                0.000f, 0.039f, 0.031f, 0.027f,
                0.024f, 0.020f, 0.016f, 0.008f,
                0.008f, 0.000f, 0.047f, 0.043f,
                0.039f, 0.016f, 0.020f, 0.031f,
                0.027f, 0.039f, 0.031f, 0.020f,
                0.027f, 0.027f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.039f, 0.031f,
                0.020f, 0.016f, 0.020f, 0.000f,
                0.047f, 0.051f, 0.027f, 0.047f,
                0.008f, 0.000f, 0.012f, 0.008f,
                0.000f, 0.008f, 0.000f, 0.027f,
                0.047f, 0.031f, 0.020f, 0.016f,
                0.012f, 0.000f, 0.039f, 0.031f,
                0.027f, 0.024f, 0.020f, 0.016f,
                0.008f, 0.008f, 0.000f, 0.047f,
                0.043f, 0.039f, 0.016f, 0.020f,
                0.031f, 0.027f, 0.039f, 0.031f,
                0.020f, 0.027f, 0.027f, 0.016f,
                0.008f, 0.004f, 0.000f, 0.039f,
                0.031f, 0.020f, 0.016f, 0.020f,
                0.000f, 0.047f, 0.051f, 0.027f,
                0.047f, 0.008f, 0.000f, 0.012f,
                0.008f, 0.000f, 0.008f, 0.000f,
                0.027f, 0.047f, 0.031f, 0.020f,
                0.016f, 0.012f, 0.000f, 0.039f,
                0.031f, 0.027f, 0.024f, 0.020f,
                0.016f, 0.008f, 0.008f, 0.000f,
                0.047f, 0.043f, 0.039f, 0.016f,
                0.020f, 0.031f, 0.027f, 0.039f,
                0.031f, 0.020f, 0.027f, 0.027f,
                0.016f, 0.008f, 0.004f, 0.000f,
                0.039f, 0.031f, 0.020f, 0.016f,
                0.020f, 0.000f, 0.047f, 0.051f,
                0.027f, 0.047f, 0.008f, 0.000f,
                0.012f, 0.008f, 0.000f, 0.008f,
                0.000f, 0.027f, 0.047f, 0.031f,
                0.020f, 0.016f, 0.012f, 0.000f,
                0.039f, 0.031f, 0.027f, 0.024f,
                0.020f, 0.016f, 0.008f, 0.008f,
                0.000f, 0.047f, 0.043f, 0.039f,
                0.016f, 0.020f, 0.031f, 0.027f,
                0.039f, 0.031f, 0.020f, 0.027f,
                0.027f, 0.016f, 0.008f, 0.004f,
                0.000f, 0.039f, 0.031f, 0.020f,
                0.016f, 0.020f, 0.000f, 0.047f,
                0.051f, 0.027f, 0.047f, 0.008f,
                0.000f, 0.012f, 0.008f, 0.000f,
                0.008f, 0.000f, 0.027f, 0.047f,
                0.031f, 0.020f, 0.016f, 0.012f,
                0.000f, 0.039f, 0.031f, 0.027f,
                0.024f, 0.020f, 0.016f, 0.008f,
                0.008f, 0.000f, 0.047f, 0.043f,
                0.039f, 0.016f, 0.020f, 0.031f,
                0.027f, 0.039f, 0.031f, 0.020f,
                0.027f, 0.027f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.039f, 0.031f,
                0.020f, 0.016f, 0.020f, 0.000f,
                0.047f, 0.051f, 0.027f, 0.047f,
                0.008f, 0.000f, 0.012f, 0.008f,
                0.000f, 0.008f, 0.000f, 0.027f,
                0.047f, 0.031f, 0.020f, 0.016f,
                0.012f, 0.000f, 0.039f, 0.031f,
                0.027f, 0.024f, 0.020f, 0.016f,
                0.008f, 0.008f, 0.000f, 0.047f,
                0.043f, 0.039f, 0.016f, 0.020f,
                0.031f, 0.027f, 0.039f, 0.031f,
                0.020f, 0.027f, 0.027f, 0.016f,
                0.008f, 0.004f, 0.000f, 0.039f,
                0.031f, 0.020f, 0.016f, 0.020f,
                0.000f, 0.047f, 0.051f, 0.027f,
                0.047f, 0.008f, 0.000f, 0.012f,
                0.008f, 0.000f, 0.008f, 0.000f,
                0.027f, 0.047f, 0.031f, 0.020f,
                0.016f, 0.012f, 0.000f, 0.039f,
                0.031f, 0.027f, 0.024f, 0.020f,
                0.016f, 0.008f, 0.008f, 0.000f,
                0.047f, 0.043f, 0.039f, 0.016f,
                0.020f, 0.031f, 0.027f, 0.039f,
                0.031f, 0.020f, 0.027f, 0.027f,
                0.016f, 0.008f, 0.004f, 0.000f,
                0.039f, 0.031f, 0.020f, 0.016f,
                0.020f, 0.000f, 0.047f, 0.051f,
                0.027f, 0.047f, 0.008f, 0.000f,
                0.012f, 0.008f, 0.000f, 0.008f,
                0.000f, 0.027f, 0.047f, 0.031f,
                0.020f, 0.016f, 0.012f, 0.000f,
                0.039f, 0.031f, 0.027f, 0.024f,
                0.020f, 0.016f, 0.008f, 0.008f,
                0.000f, 0.047f, 0.043f, 0.039f,
                0.016f, 0.020f, 0.031f, 0.027f,
                0.039f, 0.031f, 0.020f, 0.027f,
                0.027f, 0.016f, 0.008f, 0.004f,
                0.000f, 0.039f, 0.031f, 0.020f,
                0.016f, 0.020f, 0.000f, 0.047f,
                0.051f, 0.027f, 0.047f, 0.008f,
                0.000f, 0.012f, 0.008f, 0.000f,
                0.008f, 0.000f, 0.027f, 0.047f,
                0.031f, 0.020f, 0.016f, 0.012f,
                0.000f, 0.039f, 0.031f, 0.027f,
                0.024f, 0.020f, 0.016f, 0.008f,
                0.008f, 0.000f, 0.047f, 0.043f,
                0.039f, 0.016f, 0.020f, 0.031f,
                0.027f, 0.039f, 0.031f, 0.020f,
                0.027f, 0.027f, 0.016f, 0.008f,
                0.004f, 0.000f, 0.039f, 0.031f,
                0.020f, 0.016f, 0.020f, 0.000f,
                0.047f, 0.051f, 0.027f, 0.047f,
                0.008f, 0.000f, 0.012f, 0.008f,
                0.000f, 0.008f, 0.000f, 0.027f,
                0.047f, 0.031f, 0.020f, 0.016f,
                0.012f, 0.000f, 0.039f, 0.031f,
                0.027f, 0.024f, 0.020f, 0.016f,
                0.008f, 0.008f, 0.000f, 0.047f,
                0.043f, 0.039f, 0.016f, 0.020f,
                0.031f, 0.027f, 0.039f, 0.031f,
                0.020f, 0.027f, 0.027f, 0.016f,
                0.008f, 0.004f, 0.000f, 0.039f,
                0.031f, 0.020f, 0.016f, 0.020f,
                0.000f, 0.047f, 0.051f, 0.027f,
                0.047f, 0.008f, 0.000f, 0.012f,
                0.008f, 0.000f, 0.008f, 0.000f,
                0.027f, 0.047f, 0.031f, 0.020f,
                0.016f, 0.012f, 0.000f, 0.039f,
                0.031f, 0.027f, 0.024f, 0.020f,
                0.016f, 0.008f, 0.008f, 0.000f,
                0.047f, 0.043f, 0.039f, 0.016f,
                0.020f, 0.031f, 0.027f, 0.039f,
                0.031f, 0.020f, 0.027f, 0.027f,
                0.016f, 0.008f, 0.004f, 0.000f,
                0.039f, 0.031f, 0.020f, 0.016f,
                0.020f, 0.000f, 0.047f, 0.051f,
                0.027f, 0.047f, 0.008f, 0.000f,
                0.012f, 0.008f, 0.000f, 0.008f,
                0.000f, 0.027f, 0.047f, 0.031f,
                0.020f, 0.016f, 0.012f, 0.000f,
                0.039f, 0.031f, 0.027f, 0.024f,
                0.020f, 0.016f, 0.008f, 0.008f,
                0.000f, 0.047f, 0.043f, 0.039f,
                0.016f, 0.020f, 0.031f, 0.027f,
                0.039f, 0.031f, 0.020f, 0.027f,
                0.027f, 0.016f, 0.008f, 0.004f,
                0.000f, 0.039f, 0.031f, 0.020f,
                0.016f, 0.020f, 0.000f, 0.047f,
                0.051f, 0.027f, 0.027f, 0.055f
        };
        // Must match the number of entries that Update may walk through: the knife table's 1004,
        // the shortest. Raising it above any table length makes the next index lookup throw.
        m_iArrayNumbers = 1004;
        // Index 0 is the threshold-0 entry, so the first Update moves straight to entry 1.
        m_iArrayIndex = 0;
        // Starting the accumulator at 0 means the first step arrives only after 1000 units have
        // been added.
        m_iTimeCounter = 0;
        // Step 0 with index 0 satisfies the advance check on the first Update.
        m_iTime = 0;
    }

    /**
     * Restarts the timetable by zeroing the entry index, accumulator and step count. The speed
     * tables and m_iArrayNumbers stay as the constructor built them, so no data is rebuilt.
     */
    public boolean Initialize()
    {
        // If this is called while entry 500 is current, the getters return entry 0's speeds (move
        // 0.017, knife 0.012) until the next Update moves on to entry 1.
        m_iArrayIndex = 0;
        // Dropping any partial accumulation means the first step after a restart needs a full 1000
        // units.
        m_iTimeCounter = 0;
        m_iTime = 0;

        // Returns true in every case; nothing here can fail.
        return true;
    }

    /**
     * Performs the same reset as Initialize and frees nothing, so the object can still be updated
     * and read afterwards.
     */
    public boolean Terminate()
    {
        // After this the getters read entry 0 until the next Update.
        m_iArrayIndex = 0;
        m_iTimeCounter = 0;
        m_iTime = 0;

        // Returns true in every case.
        return true;
    }

    /**
     * The context argument is not read; the method only repeats the reset done by Initialize and
     * returns true.
     */
    public boolean Create(Context context)
    {
        // Same three-field reset as Initialize, so calling Create after Initialize, or the
        // reverse, changes nothing.
        m_iArrayIndex = 0;
        m_iTimeCounter = 0;
        m_iTime = 0;

        return true;
    }

    /**
     * Moves the timetable forward by one call. The entry check runs before the accumulator is
     * updated, so a step reached in this call can only change the entry on the next call. Returns
     * true in every case.
     */
    public boolean Update()
    {
        // Worked case: with entry 1 current and m_iTime at 4, the call that carries the
        // accumulator past 1000 raises m_iTime to 5 only after this check, so entry 1 stays for
        // that call. The next call finds 5 <= 5 and moves on to entry 2.
        if (m_aiTime[m_iArrayIndex] <= m_iTime) {
            // Moves forward by at most one entry per call. If m_iTime were ahead of several
            // thresholds, the index would catch up one entry per call.
            m_iArrayIndex++;
            // 1004 is the first index that every table does not have; without this wrap, the
            // getters' next lookup past the knife table's 1004 values would throw.
            if (m_iArrayIndex >= m_iArrayNumbers) {
                // Returns to the threshold-0 entry, so the following call moves to entry 1 at
                // once, as after construction.
                m_iArrayIndex = 0;
                // The accumulator is cleared here and then given this call's increment a few lines
                // below, so the new cycle starts one increment in.
                m_iTimeCounter = 0;
                // The step count restarts with the index, so thresholds are again measured from 0
                // in the new cycle.
                m_iTime = 0;
            }
        }
        // Each update adds 29 to the counter; every full 1000 advances the script time by one step.
        m_iTimeCounter += eUPDATE_MILLISECOND;
        // Takes off 1000 at most once per call, so m_iTime rises by at most one per call whatever
        // the increment is.
        if (m_iTimeCounter >= 1000) {
            // Subtracting instead of zeroing keeps the remainder: if the accumulator stood at 980
            // and the increment were 30, it would reach 1010, drop to 10, and those 10 units would
            // count toward the next step.
            m_iTimeCounter -= 1000;
            // One step per 1000 accumulated units; this is the value compared with m_aiTime on the
            // next call.
            m_iTime += 1;
        }

        // Returns true in every case; callers get no signal when the timetable wraps.
        return true;
    }

    /**
     * Reads the move speed for the current entry without changing any state. The index is below
     * 1004 whenever Update or a reset has run, and the move table holds 1200 values, so the lookup
     * stays in range.
     */
    public float GetMoveSpeed()
    {
        // Worked case: while entry 17 (steps 170 to 180) is current this returns 0.490; while
        // entry 11 is current it returns 0.000.
        return m_afMoveSpeed[m_iArrayIndex];
    }

    /**
     * Reads the knife speed for the current entry without changing any state. Its range rests on
     * m_iArrayNumbers being 1004, exactly the knife table's length, so index 1003 is the highest
     * this can read.
     */
    public float GetKnifeSpeed()
    {
        // Worked case: during entry 1003, the last before the wrap, this returns 0.055; right
        // after a wrap, before the next Update, it returns entry 0's 0.012.
        return m_afKnifeSpeed[m_iArrayIndex];
    }
}
