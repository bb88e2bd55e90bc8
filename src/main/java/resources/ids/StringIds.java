package resources.ids;

/**
 * Each name spells its value in hex. For example, 0x7F120000 (2131886080) + 0x1F (31) =
 * 2131886111. Java rejects two fields with the same name, so while this rule holds, no value can
 * appear twice. These are compile-time constants inlined into callers, so callers must be
 * recompiled after a change.
 */
public final class StringIds {
    public static final int ID_7F12001F = 2131886111;
    public static final int ID_7F1200DE = 2131886302;
    public static final int ID_7F12044E = 2131887182;
    public static final int ID_7F1200F2 = 2131886322;
    public static final int ID_7F120450 = 2131887184;
    public static final int ID_7F1200F3 = 2131886323;
    public static final int ID_7F120456 = 2131887190;
    public static final int ID_7F120104 = 2131886340;
    public static final int ID_7F12045C = 2131887196;
    public static final int ID_7F12013C = 2131886396;
    public static final int ID_7F120461 = 2131887201;
    public static final int ID_7F120144 = 2131886404;
    public static final int ID_7F120481 = 2131887233;
    public static final int ID_7F120146 = 2131886406;
    public static final int ID_7F12048C = 2131887244;
    public static final int ID_7F120165 = 2131886437;
    public static final int ID_7F12049B = 2131887259;
    public static final int ID_7F120173 = 2131886451;
    public static final int ID_7F1204AE = 2131887278;
    public static final int ID_7F12017E = 2131886462;
    public static final int ID_7F1204B5 = 2131887285;
    public static final int ID_7F120186 = 2131886470;
    public static final int ID_7F1204B9 = 2131887289;
    public static final int ID_7F120189 = 2131886473;
    public static final int ID_7F1204CF = 2131887311;
    public static final int ID_7F1201A3 = 2131886499;
    public static final int ID_7F1204D7 = 2131887319;
    public static final int ID_7F1201AF = 2131886511;
    public static final int ID_7F1204DF = 2131887327;
    public static final int ID_7F1201CF = 2131886543;
    public static final int ID_7F1204E0 = 2131887328;
    public static final int ID_7F1201D2 = 2131886546;
    public static final int ID_7F12050C = 2131887372;
    public static final int ID_7F12020D = 2131886605;
    public static final int ID_7F12050D = 2131887373;
    public static final int ID_7F120211 = 2131886609;
    public static final int ID_7F120524 = 2131887396;
    public static final int ID_7F120213 = 2131886611;
    public static final int ID_7F120525 = 2131887397;
    public static final int ID_7F12021D = 2131886621;
    public static final int ID_7F120528 = 2131887400;
    public static final int ID_7F12029B = 2131886747;
    public static final int ID_7F120529 = 2131887401;
    public static final int ID_7F1202A3 = 2131886755;
    public static final int ID_7F12052B = 2131887403;
    public static final int ID_7F1202CB = 2131886795;
    public static final int ID_7F120539 = 2131887417;
    public static final int ID_7F1202CC = 2131886796;
    public static final int ID_7F120542 = 2131887426;
    public static final int ID_7F1202CF = 2131886799;
    public static final int ID_7F120544 = 2131887428;
    public static final int ID_7F1202D0 = 2131886800;
    public static final int ID_7F120547 = 2131887431;
    public static final int ID_7F1202D3 = 2131886803;
    public static final int ID_7F12054C = 2131887436;
    /**
     * Declared far from ID_7F12001F but continues it directly: 2131886112, then 2131886113 for
     * ID_7F120021.
     */
    public static final int ID_7F120020 = 2131886112;
    public static final int ID_7F1202D5 = 2131886805;
    public static final int ID_7F120554 = 2131887444;
    public static final int ID_7F120021 = 2131886113;
    public static final int ID_7F1202DB = 2131886811;
    public static final int ID_7F120565 = 2131887461;
    public static final int ID_7F12002F = 2131886127;
    public static final int ID_7F12037E = 2131886974;
    public static final int ID_7F120574 = 2131887476;
    public static final int ID_7F120031 = 2131886129;
    public static final int ID_7F120382 = 2131886978;
    public static final int ID_7F120577 = 2131887479;
    public static final int ID_7F120034 = 2131886132;
    public static final int ID_7F120386 = 2131886982;
    public static final int ID_7F12058F = 2131887503;
    public static final int ID_7F120036 = 2131886134;
    public static final int ID_7F120389 = 2131886985;
    public static final int ID_7F120598 = 2131887512;
    public static final int ID_7F120037 = 2131886135;
    public static final int ID_7F12038C = 2131886988;
    public static final int ID_7F120599 = 2131887513;
    public static final int ID_7F120038 = 2131886136;
    public static final int ID_7F120394 = 2131886996;
    public static final int ID_7F120039 = 2131886137;
    public static final int ID_7F1203A6 = 2131887014;
    public static final int ID_7F12003A = 2131886138;
    public static final int ID_7F1203D1 = 2131887057;
    public static final int ID_7F120041 = 2131886145;
    public static final int ID_7F1203E0 = 2131887072;
    public static final int ID_7F12005B = 2131886171;
    public static final int ID_7F1203FE = 2131887102;
    public static final int ID_7F120069 = 2131886185;
    public static final int ID_7F120408 = 2131887112;
    public static final int ID_7F12008E = 2131886222;
    public static final int ID_7F120419 = 2131887129;
    public static final int ID_7F120096 = 2131886230;
    public static final int ID_7F120421 = 2131887137;
    public static final int ID_7F1200A4 = 2131886244;
    public static final int ID_7F120425 = 2131887141;
    public static final int ID_7F1200A5 = 2131886245;
    public static final int ID_7F120427 = 2131887143;
    public static final int ID_7F1200A7 = 2131886247;
    public static final int ID_7F120428 = 2131887144;
    public static final int ID_7F1200A8 = 2131886248;
    public static final int ID_7F120432 = 2131887154;
    public static final int ID_7F1200A9 = 2131886249;
    public static final int ID_7F12043F = 2131887167;
    public static final int ID_7F1200CA = 2131886282;
    public static final int ID_7F120442 = 2131887170;
    public static final int ID_7F1200D2 = 2131886290;
    public static final int ID_7F120444 = 2131887172;
    public static final int ID_7F1200D3 = 2131886291;
    public static final int ID_7F120447 = 2131887175;
    public static final int ID_7F1200D4 = 2131886292;
    public static final int ID_7F120448 = 2131887176;
    public static final int ID_7F1200D9 = 2131886297;
    public static final int ID_7F12044B = 2131887179;
}
