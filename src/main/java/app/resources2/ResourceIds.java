/*
 * Holds only public static final values: int constants first, then int arrays, with no methods, so
 * nothing here computes or changes state at run time. The int constants are compile-time
 * constants, so javac copies their values into every class that reads them, and a change made here
 * reaches those classes only after they are recompiled as well. The arrays are not compile-time
 * constants; they are built once during class initialization, which the first read of any array
 * field triggers, while reading an int constant alone does not. Many int constants share a value,
 * and within each array the entries strictly ascend with no repeats.
 */
package app.resources2;

/**
 * Being final, the class cannot be extended; because no constructor is declared, Java supplies a
 * public no-argument one, and an instance would carry no fields of its own since every member is
 * static.
 */
public final class ResourceIds {

	/**
	 * Names ending in 0 from A0 through Z0 count up by one per letter, 0 to 25, and the run
	 * carries on with lower-case names ending in 1: a1 is 26 up to l1 at 37, then m1 is 39 and o1
	 * is 41, so no name in that run takes 38.
	 */
	public static final int RES_A0 = 0;

	/**
	 * A1 holds 1, the same value as B0, D1, R, F, V1 and others, so a value read back at run time
	 * cannot tell which of these names produced it.
	 */
	public static final int RES_A1 = 1;

	/**
	 * A3 and A5 both hold 8, as do L3, L5, I0, M and Y, so no two of these can appear as case
	 * labels in one switch: javac rejects duplicate case constants.
	 */
	public static final int RES_A3 = 8;

	public static final int RES_A5 = 8;

	/**
	 * From A6 the letter-6 names count up by one, A6 at 5 through U6 at 25; there is no V6 here,
	 * and W6 starts over at 0.
	 */
	public static final int RES_A6 = 5;

	/**
	 * The letter-7 names from A7 to Z7 run 14 to 39, and the count carries on with lower-case
	 * names ending in 8: a8 is 40 up to o8 at 54, then p8 jumps to 57 and w8 ends at 64, so 55 and
	 * 56 belong to no name in the run.
	 */
	public static final int RES_A7 = 14;

	/**
	 * A8 stands apart from the run that D8 starts at 0; its value 2 equals F8, C0, E1 and G.
	 */
	public static final int RES_A8 = 2;

	public static final int RES_B0 = 1;

	/**
	 * B3 and B5 both hold 9, the same as M3 and M5, so a comparison against any one of these four
	 * also matches the other three.
	 */
	public static final int RES_B3 = 9;

	public static final int RES_B5 = 9;

	public static final int RES_B6 = 6;

	public static final int RES_B7 = 15;

	public static final int RES_C0 = 2;

	/**
	 * C1, D1 and E1 form a short run 0, 1, 2 that restarts below the value A1 already holds.
	 */
	public static final int RES_C1 = 0;

	public static final int RES_C6 = 7;

	public static final int RES_C7 = 16;

	public static final int RES_D0 = 3;

	public static final int RES_D1 = 1;

	/**
	 * D3 restarts the letter-3 names at 0 and climbs one per letter to M3 at 9, so its tail L3 and
	 * M3 land on the same 8 and 9 that A3 and B3 use.
	 */
	public static final int RES_D3 = 0;

	public static final int RES_D6 = 8;

	public static final int RES_D7 = 17;

	/**
	 * D8 through K8 count 0 to 7 in letter order; the letter-8 names y8 and z8 near the end start
	 * another run at 0 and 1.
	 */
	public static final int RES_D8 = 0;

	/**
	 * Single-letter names from E to P count 0 to 11, so RES_E is 0, RES_J is 5 and RES_P is 11; Q
	 * has no constant of its own, and the next single letter, R, does not continue from 12.
	 */
	public static final int RES_E = 0;

	public static final int RES_E0 = 4;

	public static final int RES_E1 = 2;

	public static final int RES_E3 = 1;

	/**
	 * E4 through I4 count 0 to 4; after a gap at J4, K4 starts again at 0 and climbs to X4 at 13,
	 * so E4 and K4 are equal, as are I4 and O4.
	 */
	public static final int RES_E4 = 0;

	/**
	 * E5 is 0 but F5 is 2, so the letter-5 run skips 1; from F5 it rises one per letter to Y5 at
	 * 21, for example P5 = 12 and U5 = 17.
	 */
	public static final int RES_E5 = 0;

	public static final int RES_E6 = 9;

	public static final int RES_E7 = 18;

	public static final int RES_E8 = 1;

	public static final int RES_F = 1;

	public static final int RES_F0 = 5;

	public static final int RES_F3 = 2;

	public static final int RES_F4 = 1;

	public static final int RES_F5 = 2;

	public static final int RES_F6 = 10;

	public static final int RES_F7 = 19;

	public static final int RES_F8 = 2;

	public static final int RES_G = 2;

	public static final int RES_G0 = 6;

	public static final int RES_G3 = 3;

	public static final int RES_G4 = 2;

	public static final int RES_G5 = 3;

	public static final int RES_G6 = 11;

	public static final int RES_G7 = 20;

	public static final int RES_G8 = 3;

	public static final int RES_H = 3;

	public static final int RES_H0 = 7;

	public static final int RES_H3 = 4;

	public static final int RES_H4 = 3;

	public static final int RES_H5 = 4;

	public static final int RES_H6 = 12;

	public static final int RES_H7 = 21;

	public static final int RES_H8 = 4;

	public static final int RES_I = 4;

	public static final int RES_I0 = 8;

	public static final int RES_I3 = 5;

	public static final int RES_I4 = 4;

	public static final int RES_I5 = 5;

	public static final int RES_I6 = 13;

	public static final int RES_I7 = 22;

	public static final int RES_I8 = 5;

	public static final int RES_J = 5;

	public static final int RES_J0 = 9;

	public static final int RES_J3 = 6;

	public static final int RES_J5 = 6;

	public static final int RES_J6 = 14;

	public static final int RES_J7 = 23;

	public static final int RES_J8 = 6;

	public static final int RES_K = 6;

	public static final int RES_K0 = 10;

	/**
	 * K2 and L2 form a run of two, 0 and 1, and O2 begins another run at 0 shortly after.
	 */
	public static final int RES_K2 = 0;

	public static final int RES_K3 = 7;

	/**
	 * K4 repeats the 0 that E4 holds, beginning the longer letter-4 run traced at E4.
	 */
	public static final int RES_K4 = 0;

	public static final int RES_K5 = 7;

	public static final int RES_K6 = 15;

	public static final int RES_K7 = 24;

	public static final int RES_K8 = 7;

	public static final int RES_L = 7;

	public static final int RES_L0 = 11;

	public static final int RES_L2 = 1;

	public static final int RES_L3 = 8;

	public static final int RES_L4 = 1;

	public static final int RES_L5 = 8;

	public static final int RES_L6 = 16;

	public static final int RES_L7 = 25;

	public static final int RES_M = 8;

	public static final int RES_M0 = 12;

	public static final int RES_M3 = 9;

	public static final int RES_M4 = 2;

	public static final int RES_M5 = 9;

	public static final int RES_M6 = 17;

	public static final int RES_M7 = 26;

	public static final int RES_N = 9;

	public static final int RES_N0 = 13;

	public static final int RES_N4 = 3;

	public static final int RES_N5 = 10;

	public static final int RES_N6 = 18;

	public static final int RES_N7 = 27;

	public static final int RES_O = 10;

	public static final int RES_O0 = 14;

	/**
	 * O2 through R2 count 0 to 3; U2 and W2 each restart at 0.
	 */
	public static final int RES_O2 = 0;

	/**
	 * O3 starts a letter-3 run at 0 that reaches U3 at 6, then V3 jumps to 10 and W3 is 11, so a
	 * value from 7 to 9 here would match D3's run instead.
	 */
	public static final int RES_O3 = 0;

	public static final int RES_O4 = 4;

	public static final int RES_O5 = 11;

	public static final int RES_O6 = 19;

	public static final int RES_O7 = 28;

	public static final int RES_P = 11;

	public static final int RES_P0 = 15;

	public static final int RES_P2 = 1;

	public static final int RES_P3 = 1;

	public static final int RES_P4 = 5;

	public static final int RES_P5 = 12;

	public static final int RES_P6 = 20;

	public static final int RES_P7 = 29;

	public static final int RES_Q0 = 16;

	public static final int RES_Q2 = 2;

	public static final int RES_Q3 = 2;

	public static final int RES_Q4 = 6;

	public static final int RES_Q5 = 13;

	public static final int RES_Q6 = 21;

	public static final int RES_Q7 = 30;

	/**
	 * Single letters restart at 1 here rather than 0: R is 1 up to Y at 8, so RES_R equals RES_F
	 * and RES_Y equals RES_M while naming different letters.
	 */
	public static final int RES_R = 1;

	public static final int RES_R0 = 17;

	public static final int RES_R2 = 3;

	public static final int RES_R3 = 3;

	public static final int RES_R4 = 7;

	public static final int RES_R5 = 14;

	public static final int RES_R6 = 22;

	public static final int RES_R7 = 31;

	public static final int RES_S = 2;

	public static final int RES_S0 = 18;

	public static final int RES_S3 = 4;

	public static final int RES_S4 = 8;

	public static final int RES_S5 = 15;

	public static final int RES_S6 = 23;

	public static final int RES_S7 = 32;

	public static final int RES_T = 3;

	public static final int RES_T0 = 19;

	public static final int RES_T3 = 5;

	public static final int RES_T4 = 9;

	public static final int RES_T5 = 16;

	public static final int RES_T6 = 24;

	public static final int RES_T7 = 33;

	public static final int RES_U = 4;

	public static final int RES_U0 = 20;

	/**
	 * U1 and V1 count 0 and 1, and X1, Y1 and Z1 begin again at 0, so U1 and X1 share a value.
	 */
	public static final int RES_U1 = 0;

	public static final int RES_U2 = 0;

	public static final int RES_U3 = 6;

	public static final int RES_U4 = 10;

	public static final int RES_U5 = 17;

	public static final int RES_U6 = 25;

	public static final int RES_U7 = 34;

	public static final int RES_V = 5;

	public static final int RES_V0 = 21;

	public static final int RES_V1 = 1;

	/**
	 * V3 holds 10 while U3 above holds 6, so the letter-3 names break their one-per-letter step
	 * between U and V.
	 */
	public static final int RES_V3 = 10;

	public static final int RES_V4 = 11;

	public static final int RES_V5 = 18;

	public static final int RES_V7 = 35;

	public static final int RES_W = 6;

	public static final int RES_W0 = 22;

	/**
	 * W2 through Z2 count 0 to 3, then a2 repeats 3 instead of stepping to 4; from b2 at 4 the run
	 * climbs to j2 at 12, jumps past 13 and 14 to k2 at 15, and ends with l2 at 16.
	 */
	public static final int RES_W2 = 0;

	public static final int RES_W3 = 11;

	public static final int RES_W4 = 12;

	public static final int RES_W5 = 19;

	/**
	 * W6 restarts the letter-6 names at 0 through Z6 at 3; after them b6 restarts at 0 again and
	 * climbs to i6 at 7, so W6 and b6 are equal.
	 */
	public static final int RES_W6 = 0;

	public static final int RES_W7 = 36;

	public static final int RES_X = 7;

	public static final int RES_X0 = 23;

	/**
	 * X1, Y1 and Z1 count 0 to 2, matching the values of C1, D1 and E1.
	 */
	public static final int RES_X1 = 0;

	public static final int RES_X2 = 1;

	public static final int RES_X4 = 13;

	public static final int RES_X5 = 20;

	public static final int RES_X6 = 1;

	public static final int RES_X7 = 37;

	public static final int RES_Y = 8;

	public static final int RES_Y0 = 24;

	public static final int RES_Y1 = 1;

	public static final int RES_Y2 = 2;

	/**
	 * Y3 and Z3 hold 0 and 1, but a3 then jumps to 4; from there the letter-3 names climb to m3 at
	 * 16, skip 17 and 18, and end with n3 at 19 and o3 at 20.
	 */
	public static final int RES_Y3 = 0;

	public static final int RES_Y5 = 21;

	public static final int RES_Y6 = 2;

	public static final int RES_Y7 = 38;

	public static final int RES_Z0 = 25;

	public static final int RES_Z1 = 2;

	public static final int RES_Z2 = 3;

	public static final int RES_Z3 = 1;

	public static final int RES_Z6 = 3;

	public static final int RES_Z7 = 39;

	public static final int RES_a1 = 26;

	public static final int RES_a2 = 3;

	public static final int RES_a3 = 4;

	/**
	 * Lower-case letter-7 names a7 through g7 count 4 to 10, then h7 is 12 and i7 is 14, each
	 * skipping one value; a second letter-7 run begins at k7 and m7.
	 */
	public static final int RES_a7 = 4;

	public static final int RES_a8 = 40;

	/**
	 * b0 and c0 hold 0 and 1; d0 has no constant, and e0 restarts at 0 so that b0 and e0 are
	 * equal.
	 */
	public static final int RES_b0 = 0;

	public static final int RES_b1 = 27;

	public static final int RES_b2 = 4;

	public static final int RES_b3 = 5;

	/**
	 * b6 restarts the letter-6 names at 0, the run noted at W6, and reaches i6 at 7.
	 */
	public static final int RES_b6 = 0;

	public static final int RES_b7 = 5;

	public static final int RES_b8 = 41;

	public static final int RES_c0 = 1;

	public static final int RES_c1 = 28;

	public static final int RES_c2 = 5;

	public static final int RES_c3 = 6;

	/**
	 * c4 and d4 form a run of two, 0 and 1, as do f4 and g4; letter-4 names later in the alphabet
	 * keep forming such short runs that restart at 0.
	 */
	public static final int RES_c4 = 0;

	public static final int RES_c6 = 1;

	public static final int RES_c7 = 6;

	public static final int RES_c8 = 42;

	public static final int RES_d1 = 29;

	public static final int RES_d2 = 6;

	public static final int RES_d3 = 7;

	public static final int RES_d4 = 1;

	public static final int RES_d6 = 2;

	public static final int RES_d7 = 7;

	public static final int RES_d8 = 43;

	/**
	 * e0 counts up by one per letter through v0 at 17, for example k0 is 6 and q0 is 12; y0 later
	 * holds 3 on its own.
	 */
	public static final int RES_e0 = 0;

	public static final int RES_e1 = 30;

	public static final int RES_e2 = 7;

	public static final int RES_e3 = 8;

	public static final int RES_e6 = 3;

	public static final int RES_e7 = 8;

	public static final int RES_e8 = 44;

	public static final int RES_f0 = 1;

	public static final int RES_f1 = 31;

	public static final int RES_f2 = 8;

	public static final int RES_f3 = 9;

	public static final int RES_f4 = 0;

	public static final int RES_f6 = 4;

	public static final int RES_f7 = 9;

	public static final int RES_f8 = 45;

	public static final int RES_g0 = 2;

	public static final int RES_g1 = 32;

	public static final int RES_g2 = 9;

	public static final int RES_g3 = 10;

	public static final int RES_g4 = 1;

	public static final int RES_g5 = 0;

	public static final int RES_g6 = 5;

	public static final int RES_g7 = 10;

	public static final int RES_g8 = 46;

	public static final int RES_h0 = 3;

	public static final int RES_h1 = 33;

	public static final int RES_h2 = 10;

	public static final int RES_h3 = 11;

	public static final int RES_h6 = 6;

	public static final int RES_h7 = 12;

	public static final int RES_h8 = 47;

	public static final int RES_i0 = 4;

	public static final int RES_i1 = 34;

	public static final int RES_i2 = 11;

	public static final int RES_i3 = 12;

	/**
	 * i4, j4 and k4 count 0 to 2, overlapping the values of f4 and g4.
	 */
	public static final int RES_i4 = 0;

	public static final int RES_i5 = 0;

	public static final int RES_i6 = 7;

	public static final int RES_i7 = 14;

	public static final int RES_i8 = 48;

	public static final int RES_j0 = 5;

	public static final int RES_j1 = 35;

	public static final int RES_j2 = 12;

	public static final int RES_j3 = 13;

	public static final int RES_j4 = 1;

	public static final int RES_j5 = 1;

	public static final int RES_j8 = 49;

	public static final int RES_k0 = 6;

	public static final int RES_k1 = 36;

	/**
	 * k2 is 15 while j2 is 12, so values 13 and 14 are skipped in this run; k3 right after holds
	 * 14.
	 */
	public static final int RES_k2 = 15;

	public static final int RES_k3 = 14;

	public static final int RES_k4 = 2;

	/**
	 * k7 holds 0 alone; m7 then begins a run from 0 up to z7 at 13, so k7 and m7 share a value.
	 */
	public static final int RES_k7 = 0;

	public static final int RES_k8 = 50;

	/**
	 * Lower-case single letters l through s count 0 to 7; t has no constant, and v, w and x start
	 * again at 0, 1 and 2.
	 */
	public static final int RES_l = 0;

	public static final int RES_l0 = 7;

	public static final int RES_l1 = 37;

	public static final int RES_l2 = 16;

	public static final int RES_l3 = 15;

	public static final int RES_l8 = 51;

	public static final int RES_m = 1;

	public static final int RES_m0 = 8;

	/**
	 * m1 holds 39 where one step per letter from l1 at 37 would give 38.
	 */
	public static final int RES_m1 = 39;

	public static final int RES_m3 = 16;

	public static final int RES_m4 = 0;

	public static final int RES_m7 = 0;

	public static final int RES_m8 = 52;

	public static final int RES_n = 2;

	public static final int RES_n0 = 9;

	public static final int RES_n1 = 40;

	public static final int RES_n2 = 0;

	/**
	 * n3 holds 19 where one step from m3 at 16 would give 17.
	 */
	public static final int RES_n3 = 19;

	public static final int RES_n4 = 1;

	public static final int RES_n5 = 0;

	public static final int RES_n7 = 1;

	public static final int RES_n8 = 53;

	public static final int RES_o = 3;

	public static final int RES_o0 = 10;

	public static final int RES_o1 = 41;

	public static final int RES_o3 = 20;

	public static final int RES_o4 = 2;

	public static final int RES_o7 = 2;

	public static final int RES_o8 = 54;

	public static final int RES_p = 4;

	public static final int RES_p0 = 11;

	public static final int RES_p2 = 0;

	public static final int RES_p5 = 0;

	public static final int RES_p7 = 3;

	/**
	 * p8 holds 57 where one step from o8 at 54 would give 55.
	 */
	public static final int RES_p8 = 57;

	public static final int RES_q = 5;

	public static final int RES_q0 = 12;

	/**
	 * q1 through w1 count 0 to 6, for example t1 is 3 and w1 is 6.
	 */
	public static final int RES_q1 = 0;

	public static final int RES_q2 = 1;

	/**
	 * q3, r3 and s3 count 0 to 2; t3 has no int constant, and u3 restarts at 1, so r3 and u3 both
	 * hold 1.
	 */
	public static final int RES_q3 = 0;

	public static final int RES_q7 = 4;

	public static final int RES_q8 = 58;

	public static final int RES_r = 6;

	public static final int RES_r0 = 13;

	public static final int RES_r1 = 1;

	public static final int RES_r3 = 1;

	/**
	 * r4, s4 and t4 count 0 to 2, the last of the short letter-4 runs.
	 */
	public static final int RES_r4 = 0;

	/**
	 * r6, s6 and t6 count 0 to 2; v6 starts another run at 0 that reaches z6 at 4.
	 */
	public static final int RES_r6 = 0;

	public static final int RES_r7 = 5;

	public static final int RES_r8 = 59;

	public static final int RES_s = 7;

	public static final int RES_s0 = 14;

	public static final int RES_s1 = 2;

	public static final int RES_s3 = 2;

	public static final int RES_s4 = 1;

	public static final int RES_s5 = 0;

	public static final int RES_s6 = 1;

	public static final int RES_s7 = 6;

	public static final int RES_s8 = 60;

	public static final int RES_t0 = 15;

	public static final int RES_t1 = 3;

	public static final int RES_t4 = 2;

	public static final int RES_t5 = 1;

	public static final int RES_t6 = 2;

	public static final int RES_t7 = 7;

	public static final int RES_t8 = 61;

	public static final int RES_u0 = 16;

	public static final int RES_u1 = 4;

	public static final int RES_u2 = 0;

	public static final int RES_u3 = 1;

	public static final int RES_u5 = 2;

	public static final int RES_u7 = 8;

	public static final int RES_u8 = 62;

	/**
	 * RES_v, RES_w and RES_x count 0 to 2, repeating the values that RES_l, RES_m and RES_n hold.
	 */
	public static final int RES_v = 0;

	public static final int RES_v0 = 17;

	public static final int RES_v1 = 5;

	public static final int RES_v2 = 1;

	public static final int RES_v3 = 2;

	public static final int RES_v5 = 3;

	public static final int RES_v6 = 0;

	public static final int RES_v7 = 9;

	public static final int RES_v8 = 63;

	public static final int RES_w = 1;

	public static final int RES_w1 = 6;

	public static final int RES_w2 = 2;

	public static final int RES_w3 = 3;

	public static final int RES_w5 = 4;

	public static final int RES_w6 = 1;

	public static final int RES_w7 = 10;

	public static final int RES_w8 = 64;

	public static final int RES_x = 2;

	public static final int RES_x3 = 4;

	public static final int RES_x5 = 5;

	public static final int RES_x6 = 2;

	public static final int RES_x7 = 11;

	public static final int RES_y0 = 3;

	public static final int RES_y3 = 6;

	public static final int RES_y5 = 6;

	public static final int RES_y6 = 3;

	public static final int RES_y7 = 12;

	/**
	 * y8 and z8 count 0 and 1, restarting the letter-8 names that D8 began.
	 */
	public static final int RES_y8 = 0;

	/**
	 * z1 is the last int constant; every field after it is an int array, and those arrays are what
	 * force class initialization when first read.
	 */
	public static final int RES_z1 = 0;

	public static final int RES_z3 = 7;

	public static final int RES_z5 = 7;

	public static final int RES_z6 = 4;

	public static final int RES_z7 = 13;

	public static final int RES_z8 = 1;

	/**
	 * Holds 29 entries, so valid positions run from 0 to 28; position 29 or a negative one throws
	 * ArrayIndexOutOfBoundsException. The largest entry, 2130970064, fits in an int because it is
	 * below Integer.MAX_VALUE, 2147483647.
	 */
	public static final int[] RES_ARR_a = new int[] {2130968663,2130968670,2130968671,2130968892,2130968893,2130968894,2130968895,2130968896,2130968897,2130968937,2130968971,2130968972,2130969028,2130969155,2130969162,2130969168,2130969169,2130969173,2130969204,2130969236,2130969381,2130969513,2130969576,2130969600,2130969601,2130969907,2130969911,2130970050,2130970064};

	/**
	 * Holds one entry, so only position 0 is valid; the same value also opens RES_ARR_O1,
	 * RES_ARR_I2 and RES_ARR_Z4.
	 */
	public static final int[] RES_ARR_b = new int[] {16842931};

	public static final int[] RES_ARR_c = new int[] {16843071};

	/**
	 * Has length 0: a loop over it runs no times, and reading any position, even 0, throws
	 * ArrayIndexOutOfBoundsException. Each array creation expression makes a new object, so this
	 * array is never == to another empty array.
	 */
	public static final int[] RES_ARR_d = new int[] {};

	/**
	 * Holds 6 entries, five of which also appear in RES_ARR_a; its third entry, 2130968828, does
	 * not, so it is not a subset of RES_ARR_a.
	 */
	public static final int[] RES_ARR_e = new int[] {2130968663,2130968670,2130968828,2130969155,2130969911,2130970064};

	public static final int[] RES_ARR_f = new int[] {2130969059,2130969211};

	public static final int[] RES_ARR_g = new int[] {16842994,2130968727,2130968728,2130969369,2130969370,2130969507,2130969840,2130969843};

	/**
	 * Has the same six entries in the same order as RES_ARR_l6 but is a separate object: ==
	 * between them is false while Arrays.equals is true, and writing a position in one leaves the
	 * other unchanged.
	 */
	public static final int[] RES_ARR_h = new int[] {16843036,16843156,16843157,16843158,16843532,16843533};

	public static final int[] RES_ARR_i = new int[] {16842960,16843161};

	public static final int[] RES_ARR_j = new int[] {16843161,16843849,16843850,16843851};

	public static final int[] RES_ARR_k = new int[] {16842964,16843919,16844096,2130969028,2130969060,2130969359,2130969360,2130969894};

	/**
	 * Adding two entries from this upper range overflows int: 2130969888 + 2130969889 is
	 * 4261939777, above Integer.MAX_VALUE 2147483647, so the int sum wraps to a negative number,
	 * and such arithmetic needs long.
	 */
	public static final int[] RES_ARR_t = new int[] {2130969888,2130969889,2130969891,2130969892};

	public static final int[] RES_ARR_u = new int[] {2130969354,2130969355,2130969356};

	public static final int[] RES_ARR_y = new int[] {16843033,2130969878,2130970047,2130970049};

	public static final int[] RES_ARR_z = new int[] {16843074,2130970043,2130970044,2130970045};

	/**
	 * Opens with 16842804, the same first entry as RES_ARR_B, RES_ARR_z0, RES_ARR_l4, RES_ARR_x8
	 * and RES_ARR_C8.
	 */
	public static final int[] RES_ARR_A = new int[] {16842804,16843117,16843118,16843119,16843120,16843666,16843667};

	/**
	 * Holds 22 entries; its last four, 2130969129, 2130969138, 2130969964 and 2130970019, are also
	 * the last four of RES_ARR_V6.
	 */
	public static final int[] RES_ARR_B = new int[] {16842804,2130968656,2130968657,2130968658,2130968659,2130968660,2130968998,2130969000,2130969002,2130969004,2130969008,2130969009,2130969011,2130969013,2130969034,2130969090,2130969129,2130969138,2130969267,2130969362,2130969964,2130970019};

	/**
	 * The largest array here, with over a hundred entries, many of them in consecutive runs such
	 * as 2130968581 through 2130968593; because entries strictly ascend, Arrays.binarySearch works
	 * on it, and an entry inserted out of order would break any such search.
	 */
	public static final int[] RES_ARR_C = new int[] {16842839,16842926,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968591,2130968592,2130968593,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,2130968612,2130968613,2130968617,2130968628,2130968629,2130968630,2130968631,2130968655,2130968699,2130968720,2130968721,2130968722,2130968723,2130968724,2130968730,2130968731,2130968776,2130968785,2130968842,2130968843,2130968844,2130968846,2130968847,2130968848,2130968849,2130968866,2130968868,2130968879,2130968907,2130968962,2130968967,2130968968,2130968977,2130968983,2130969018,2130969020,2130969024,2130969025,2130969027,2130969168,2130969195,2130969365,2130969366,2130969367,2130969368,2130969371,2130969372,2130969373,2130969374,2130969375,2130969376,2130969377,2130969378,2130969379,2130969544,2130969546,2130969547,2130969575,2130969577,2130969774,2130969776,2130969777,2130969778,2130969808,2130969811,2130969813,2130969814,2130969869,2130969870,2130969925,2130969987,2130969989,2130969990,2130969991,2130969993,2130969994,2130969995,2130969996,2130970007,2130970008,2130970067,2130970068,2130970071,2130970072,2130970118,2130970133,2130970134,2130970135,2130970136,2130970137,2130970138,2130970139,2130970140,2130970141,2130970142};

	public static final int[] RES_ARR_D = new int[] {2130968664,2130968674,2130968675,2130968677,2130968678,2130968679,2130969170,2130969171,2130969452,2130969521,2130970116,2130970117};

	public static final int[] RES_ARR_Q = new int[] {16843065,2130969160,2130969205,2130969468,2130969827,2130969830,2130970081,2130970084,2130970086};

	public static final int[] RES_ARR_Z = new int[] {2130968672,2130969028,2130969077,2130969078,2130969079,2130969080,2130969081,2130969163,2130969512,2130969537,2130969539,2130969540};

	public static final int[] RES_ARR_a0 = new int[] {16843072,2130969230};

	public static final int[] RES_ARR_d0 = new int[] {16843039,16843040,16843840,2130968672,2130968686,2130968687,2130968688,2130968689,2130968690,2130968692,2130968693,2130968694,2130969147,2130969537,2130969539,2130969540,2130969543,2130969819,2130969822};

	public static final int[] RES_ARR_w0 = new int[] {2130968637};

	public static final int[] RES_ARR_x0 = new int[] {16843071,16843072,2130968745,2130968746,2130968747,2130968749,2130968750,2130968751,2130968898,2130968899,2130968901,2130968902,2130968904};

	public static final int[] RES_ARR_z0 = new int[] {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968779,2130968780,2130968783,2130968784,2130968786,2130968787,2130968788,2130968790,2130968791,2130968792,2130968793,2130968794,2130968795,2130968796,2130968801,2130968802,2130968803,2130968805,2130968821,2130968822,2130968823,2130968824,2130968825,2130968826,2130968827,2130969045,2130969161,2130969177,2130969185,2130969794,2130969819,2130969822,2130969836,2130970009,2130970024};

	public static final int[] RES_ARR_p1 = new int[] {2130968778,2130968797,2130968798,2130968799,2130969815,2130969844,2130969846};

	public static final int[] RES_ARR_x1 = new int[] {2130969206,2130969208,2130969209};

	public static final int[] RES_ARR_y1 = new int[] {2130968817,2130968820};

	public static final int[] RES_ARR_B1 = new int[] {2130968818,2130969440,2130969816};

	public static final int[] RES_ARR_F1 = new int[] {2130968832,2130968833,2130968834,2130968905,2130969062,2130969063,2130969064,2130969065,2130969066,2130969067,2130969068,2130969069,2130969076,2130969140,2130969456,2130969802,2130969804,2130969895,2130970050,2130970052,2130970053,2130970060,2130970065};

	public static final int[] RES_ARR_G1 = new int[] {2130969284,2130969285};

	public static final int[] RES_ARR_H1 = new int[] {16843173,16843551,16844359,2130968638,2130969263};

	public static final int[] RES_ARR_I1 = new int[] {16843015,2130968725,2130968732,2130968733};

	/**
	 * Shares long consecutive runs, such as 2130969286 upward, with RES_ARR_K1 and RES_ARR_M1, yet
	 * differs from both, so one position in this array does not name the same value in the others.
	 */
	public static final int[] RES_ARR_J1 = new int[] {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968643,2130968644,2130968681,2130968682,2130968683,2130968770,2130968887,2130968888,2130968996,2130969109,2130969110,2130969111,2130969112,2130969113,2130969114,2130969115,2130969116,2130969117,2130969118,2130969119,2130969120,2130969121,2130969123,2130969124,2130969125,2130969126,2130969127,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969326,2130969327,2130969328,2130969329,2130969330,2130969331,2130969333,2130969334,2130969338,2130969339,2130969340,2130969341,2130969342,2130969343,2130969344,2130969347,2130969358,2130969501,2130969502,2130969554,2130969562,2130969568,2130969768,2130969769,2130969770,2130970090,2130970092,2130970094,2130970123};

	/**
	 * Holds 2130969276 and 2130969352, which RES_ARR_J1 lacks, alongside runs it shares with that
	 * array.
	 */
	public static final int[] RES_ARR_K1 = new int[] {16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,16843700,16843701,16843702,16843840,16844091,16844092,2130968681,2130968682,2130968683,2130968770,2130968809,2130968810,2130968811,2130968812,2130968813,2130968884,2130968887,2130968888,2130969109,2130969110,2130969111,2130969112,2130969113,2130969114,2130969115,2130969116,2130969117,2130969118,2130969119,2130969120,2130969121,2130969123,2130969124,2130969125,2130969126,2130969127,2130969276,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969326,2130969327,2130969328,2130969329,2130969330,2130969331,2130969333,2130969334,2130969338,2130969339,2130969340,2130969341,2130969342,2130969343,2130969344,2130969347,2130969352,2130969358};

	public static final int[] RES_ARR_L1 = new int[] {2130968890,2130969567};

	/**
	 * Differs from RES_ARR_J1 inside the shared run: it lacks 2130969304 and 2130969327, so
	 * positions after each gap are shifted by one relative to RES_ARR_J1.
	 */
	public static final int[] RES_ARR_M1 = new int[] {16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968576,2130968643,2130968644,2130968681,2130968682,2130968683,2130968770,2130968887,2130968888,2130968958,2130968996,2130969109,2130969110,2130969111,2130969112,2130969113,2130969114,2130969115,2130969116,2130969117,2130969118,2130969119,2130969120,2130969121,2130969123,2130969124,2130969125,2130969126,2130969127,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969320,2130969321,2130969322,2130969323,2130969324,2130969325,2130969326,2130969328,2130969329,2130969330,2130969331,2130969333,2130969334,2130969338,2130969339,2130969340,2130969341,2130969342,2130969343,2130969344,2130969347,2130969358,2130969501,2130969502,2130969554,2130969562,2130969568,2130969770,2130970092,2130970094};

	public static final int[] RES_ARR_N1 = new int[] {2130969262,2130969893};

	public static final int[] RES_ARR_O1 = new int[] {16842931,2130969281,2130969282,2130969283,2130969332,2130969345,2130969346};

	public static final int[] RES_ARR_P1 = new int[] {2130968653,2130968931,2130968932,2130968933,2130968934,2130968935,2130968936,2130968938,2130968939,2130968940,2130969464};

	public static final int[] RES_ARR_Q1 = new int[] {2130968651,2130968652,2130968680,2130968841,2130969005,2130969146,2130969868,2130970031};

	/**
	 * Its single value, 2130969028, also appears in RES_ARR_a, RES_ARR_k, RES_ARR_Z, RES_ARR_S1,
	 * RES_ARR_W1, RES_ARR_V2, RES_ARR_J4, RES_ARR_Z4 and RES_ARR_a6.
	 */
	public static final int[] RES_ARR_R1 = new int[] {2130969028};

	public static final int[] RES_ARR_S1 = new int[] {2130968831,2130969028,2130969070,2130969161,2130969836,2130969841};

	public static final int[] RES_ARR_T1 = new int[] {2130968684,2130968685};

	public static final int[] RES_ARR_W1 = new int[] {16842766,2130968672,2130968673,2130968698,2130969028,2130969045,2130969082,2130969083,2130969161,2130969172,2130969454,2130969599,2130969794,2130969819,2130969822,2130969836,2130970110};

	/**
	 * Its single value equals the first entry of RES_ARR_T1, but the two remain separate arrays
	 * with lengths 1 and 2.
	 */
	public static final int[] RES_ARR_m2 = new int[] {2130968684};

	public static final int[] RES_ARR_o2 = new int[] {2130969247,2130969363};

	public static final int[] RES_ARR_r2 = new int[] {2130969130,2130969131,2130969132,2130969133,2130969134,2130969135,2130969136};

	public static final int[] RES_ARR_s2 = new int[] {16844082,16844083,16844095,16844143,16844144,2130969128,2130969137,2130969138,2130969139,2130970099};

	public static final int[] RES_ARR_t2 = new int[] {16843017,16843264,2130969141};

	public static final int[] RES_ARR_x2 = new int[] {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};

	public static final int[] RES_ARR_y2 = new int[] {16843173,16844052};

	public static final int[] RES_ARR_z2 = new int[] {2130968640,2130968695,2130968719,2130968906,2130968927,2130969196,2130969197,2130969198,2130969199,2130969535,2130969796,2130969797,2130969799,2130970125};

	public static final int[] RES_ARR_A2 = new int[] {2130969537,2130969539,2130969540,2130969543};

	/**
	 * Holds 19 entries; all 12 entries of RES_ARR_L8 appear among them.
	 */
	public static final int[] RES_ARR_B2 = new int[] {16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968930,2130969145,2130969501,2130969503,2130970090,2130970092,2130970094};

	/**
	 * Has 21 entries, as RES_ARR_E2 does, and the first 16 of each match; this one ends with
	 * 2130970127 through 2130970131, while RES_ARR_E2 ends one lower, with 2130970126 through
	 * 2130970130.
	 */
	public static final int[] RES_ARR_C2 = new int[] {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968930,2130969145,2130969501,2130969503,2130970092,2130970094,2130970127,2130970128,2130970129,2130970130,2130970131};

	public static final int[] RES_ARR_D2 = new int[] {2130968930,2130968996,2130969145,2130969260,2130969503,2130969554,2130969556,2130969557,2130969558,2130969559,2130969847,2130970092};

	public static final int[] RES_ARR_E2 = new int[] {16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130968930,2130969145,2130969501,2130969503,2130970092,2130970094,2130970126,2130970127,2130970128,2130970129,2130970130};

	public static final int[] RES_ARR_F2 = new int[] {2130969145,2130969503,2130969504,2130969505,2130969525,2130969527,2130969528,2130970096,2130970097,2130970098,2130970120,2130970121,2130970122};

	/**
	 * Its run starting at 2130969286 goes up to 2130969319 and then resumes at 2130969321, leaving
	 * out 2130969320.
	 */
	public static final int[] RES_ARR_G2 = new int[] {16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,2130968681,2130968682,2130968683,2130968770,2130968887,2130968888,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969294,2130969295,2130969296,2130969297,2130969298,2130969299,2130969300,2130969301,2130969302,2130969303,2130969304,2130969305,2130969306,2130969307,2130969308,2130969309,2130969310,2130969311,2130969312,2130969313,2130969314,2130969315,2130969316,2130969317,2130969318,2130969319,2130969321,2130969322,2130969323,2130969324,2130969325,2130969326,2130969327,2130969328,2130969329,2130969330,2130969331,2130969333,2130969334,2130969338,2130969339,2130969340,2130969341,2130969342,2130969343,2130969344,2130969347,2130969358,2130969453,2130969459,2130969467,2130969471};

	public static final int[] RES_ARR_H2 = new int[] {16842927,16842948,16843046,16843047,16843048,2130968972,2130968981,2130969461,2130969834};

	public static final int[] RES_ARR_I2 = new int[] {16842931,16842996,16842997,16843137};

	public static final int[] RES_ARR_J2 = new int[] {2130969203,2130969207};

	public static final int[] RES_ARR_M2 = new int[] {16843436,16843437};

	public static final int[] RES_ARR_N2 = new int[] {2130968665,2130968666,2130968667,2130968668};

	public static final int[] RES_ARR_S2 = new int[] {2130969412,2130969413,2130969414,2130969415,2130969416,2130969417};

	public static final int[] RES_ARR_T2 = new int[] {16843296};

	public static final int[] RES_ARR_V2 = new int[] {16842964,16843191,16843192,16843193,16843194,16843237,2130968672,2130968673,2130968914,2130969028,2130969173,2130969178,2130969180,2130969183,2130969187,2130969188,2130969794,2130969819,2130969822,2130969899,2130969900};

	public static final int[] RES_ARR_p3 = new int[] {2130968777,2130969815,2130969846};

	/**
	 * Its last entry, 2130970147, is the largest value in any array here, about 17 million below
	 * Integer.MAX_VALUE.
	 */
	public static final int[] RES_ARR_t3 = new int[] {16843277,2130968946,2130968947,2130968948,2130968949,2130969519,2130969775,2130970145,2130970146,2130970147};

	public static final int[] RES_ARR_C3 = new int[] {16843191,16843192,16843193,16843194,2130969228,2130969240,2130969241,2130969248,2130969249,2130969253};

	public static final int[] RES_ARR_N3 = new int[] {16843237,2130968748,2130968779,2130968781,2130968782,2130968783,2130969794,2130969819,2130969822,2130969890,2130969899,2130969900};

	/**
	 * Has the same two entries as RES_ARR_b4 but is a separate object, so == between them is false
	 * while Arrays.equals is true.
	 */
	public static final int[] RES_ARR_X3 = new int[] {2130968732,2130970111};

	public static final int[] RES_ARR_a4 = new int[] {2130968973,2130968978,2130968979,2130968982};

	public static final int[] RES_ARR_b4 = new int[] {2130968732,2130970111};

	public static final int[] RES_ARR_e4 = new int[] {2130969819,2130969822};

	public static final int[] RES_ARR_h4 = new int[] {16843958,16844159,2130969362};

	public static final int[] RES_ARR_l4 = new int[] {16842804,16844159,2130969362};

	public static final int[] RES_ARR_p4 = new int[] {2130968819,2130969261};

	public static final int[] RES_ARR_q4 = new int[] {2130969512,2130969908,2130970051};

	public static final int[] RES_ARR_u4 = new int[] {16842766,16842960,16843156,16843230,16843231,16843232};

	public static final int[] RES_ARR_v4 = new int[] {16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968594,2130968614,2130968616,2130968639,2130968891,2130969187,2130969188,2130969522,2130969828,2130970074};

	public static final int[] RES_ARR_w4 = new int[] {16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969598,2130969901};

	public static final int[] RES_ARR_x4 = new int[] {2130969472,2130969473,2130969474,2130969475,2130969476,2130969477};

	public static final int[] RES_ARR_y4 = new int[] {2130968643,2130968644,2130968996,2130969500,2130969502,2130969554,2130969768,2130969769,2130969770,2130970092};

	public static final int[] RES_ARR_z4 = new int[] {2130969526,2130969529};

	public static final int[] RES_ARR_A4 = new int[] {2130968648,2130968929,2130969276,2130969478,2130969501,2130969837};

	public static final int[] RES_ARR_B4 = new int[] {2130968951,2130969277};

	public static final int[] RES_ARR_C4 = new int[] {2130969961,2130969962,2130969963};

	public static final int[] RES_ARR_D4 = new int[] {16843093,16843097,16843173,2130969404,2130969819};

	public static final int[] RES_ARR_J4 = new int[] {2130968672,2130969028,2130969225,2130969226,2130969232,2130969233,2130969237,2130969238,2130969239,2130969251,2130969252,2130969253,2130969266,2130969462};

	public static final int[] RES_ARR_Y4 = new int[] {2130969154,2130969235,2130969463};

	public static final int[] RES_ARR_Z4 = new int[] {16842931,16842964,16842973,16843039,2130968704,2130968978,2130968979,2130969016,2130969028,2130969154,2130969226,2130969229,2130969231,2130969232,2130969233,2130969234,2130969240,2130969241,2130969242,2130969243,2130969244,2130969245,2130969246,2130969250,2130969253,2130969254,2130969462,2130969819,2130969822,2130969902,2130969903,2130969904,2130969905,2130970075};

	public static final int[] RES_ARR_a5 = new int[] {2130968815,2130969959};

	public static final int[] RES_ARR_b5 = new int[] {2130968654,2130968988,2130968989,2130968990,2130969361,2130969449,2130969458,2130969506,2130969517,2130969531,2130969795,2130969872,2130969873,2130969874,2130969875,2130969876,2130970076,2130970077,2130970078};

	public static final int[] RES_ARR_c5 = new int[] {16843126,16843465,2130969534};

	public static final int[] RES_ARR_d5 = new int[] {2130969887};

	public static final int[] RES_ARR_e5 = new int[] {16842972,16843551,2130969320,2130969501,2130970123};

	public static final int[] RES_ARR_f5 = new int[] {2130969440};

	public static final int[] RES_ARR_h5 = new int[] {2130969469,2130970115};

	public static final int[] RES_ARR_k5 = new int[] {2130969536,2130969542};

	public static final int[] RES_ARR_l5 = new int[] {16842948,16842987,16842993,2130969085,2130969086,2130969087,2130969088,2130969089,2130969279,2130969792,2130969857,2130969879};

	public static final int[] RES_ARR_m5 = new int[] {2130969218};

	public static final int[] RES_ARR_o5 = new int[] {2130968691};

	public static final int[] RES_ARR_q5 = new int[] {16842970,16843039,16843296,16843364,2130968821,2130968882,2130968952,2130969148,2130969189,2130969273,2130969771,2130969772,2130969806,2130969807,2130969906,2130969916,2130970124};

	public static final int[] RES_ARR_r5 = new int[] {2130968909,2130968910,2130968911,2130968912,2130968913,2130968915,2130968916,2130968917,2130968918,2130968919};

	public static final int[] RES_ARR_C5 = new int[] {2130968898,2130968899,2130968900,2130968901,2130968902,2130968903,2130968904,2130969819,2130969822,2130969899,2130969900};

	public static final int[] RES_ARR_D5 = new int[] {16842766,16842788,16843078,16843486,16843487,2130969152,2130969153,2130969264,2130969265,2130970032,2130970033,2130970034,2130970035,2130970036,2130970040,2130970041,2130970042,2130970046,2130970081,2130970082,2130970083,2130970085};

	public static final int[] RES_ARR_Z5 = new int[] {2130969853,2130969854,2130969855};

	public static final int[] RES_ARR_a6 = new int[] {16843039,2130968615,2130968645,2130968669,2130968672,2130968673,2130969028,2130969450};

	public static final int[] RES_ARR_j6 = new int[] {16842930,16843126,16843131,16843362,2130969576};

	public static final int[] RES_ARR_k6 = new int[] {16842960,2130968889};

	public static final int[] RES_ARR_l6 = new int[] {16843036,16843156,16843157,16843158,16843532,16843533};

	public static final int[] RES_ARR_m6 = new int[] {16843161};

	public static final int[] RES_ARR_n6 = new int[] {2130968953};

	public static final int[] RES_ARR_o6 = new int[] {16843044,16843045,16843074,2130969839,2130969871,2130969921,2130969922,2130969926,2130970037,2130970038,2130970039,2130970080,2130970087,2130970088};

	/**
	 * Its single value equals the second entry of both RES_ARR_X3 and RES_ARR_b4.
	 */
	public static final int[] RES_ARR_p6 = new int[] {2130970111};

	public static final int[] RES_ARR_q6 = new int[] {16842754,16842994,16843087};

	/**
	 * Holds 26 entries, positions 0 to 25; the run is consecutive up to 2130969950, then steps by
	 * two to 2130969952 and 2130969954 before ending at 2130969956.
	 */
	public static final int[] RES_ARR_u6 = new int[] {2130969929,2130969930,2130969931,2130969932,2130969933,2130969934,2130969935,2130969936,2130969937,2130969938,2130969939,2130969940,2130969941,2130969942,2130969943,2130969944,2130969945,2130969946,2130969947,2130969948,2130969949,2130969950,2130969952,2130969954,2130969955,2130969956};

	public static final int[] RES_ARR_V6 = new int[] {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969129,2130969138,2130969964,2130970019};

	public static final int[] RES_ARR_j7 = new int[] {2130970014};

	/**
	 * After five smaller entries it holds runs of consecutive values, such as 2130968708 through
	 * 2130968718, broken by gaps, so a value's position cannot be worked out from its distance to
	 * the first entry.
	 */
	public static final int[] RES_ARR_l7 = new int[] {16842766,16842906,16843039,16843071,16843088,2130968708,2130968709,2130968710,2130968711,2130968712,2130968713,2130968714,2130968715,2130968716,2130968717,2130968718,2130968921,2130968922,2130968923,2130968924,2130968925,2130968926,2130969037,2130969038,2130969039,2130969040,2130969041,2130969042,2130969050,2130969051,2130969052,2130969053,2130969054,2130969056,2130969057,2130969061,2130969156,2130969157,2130969158,2130969159,2130969164,2130969165,2130969166,2130969167,2130969549,2130969550,2130969551,2130969552,2130969553,2130969564,2130969565,2130969566,2130969595,2130969596,2130969597,2130969819,2130969822,2130969882,2130969883,2130969884,2130969885,2130969886,2130969913,2130969914,2130969915};

	public static final int[] RES_ARR_x8 = new int[] {16842804,2130969043,2130969044};

	public static final int[] RES_ARR_B8 = new int[] {16842927,16843072,2130968726,2130968829,2130968830,2130968892,2130968893,2130968894,2130968895,2130968896,2130968897,2130969381,2130969382,2130969451,2130969462,2130969510,2130969511,2130969576,2130969907,2130969909,2130969910,2130970050,2130970054,2130970055,2130970056,2130970057,2130970058,2130970059,2130970062,2130970063};

	public static final int[] RES_ARR_C8 = new int[] {16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130968672};

	/**
	 * Every one of its 12 entries also appears in RES_ARR_B2, though at different positions, since
	 * RES_ARR_B2 holds 16843551 ahead of them.
	 */
	public static final int[] RES_ARR_L8 = new int[] {16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,16843840,2130970090};

	public static final int[] RES_ARR_M8 = new int[] {16842960,2130968661,2130968885,2130968886,2130969022,2130969277,2130969498,2130969554,2130969880,2130970091,2130970093};

	public static final int[] RES_ARR_N8 = new int[] {2130968889,2130969784,2130969785,2130969786,2130969787};

	/**
	 * Its first entry, 16842752, is the smallest value in any array here.
	 */
	public static final int[] RES_ARR_O8 = new int[] {16842752,16842970,2130969538,2130969541,2130970029};

	public static final int[] RES_ARR_P8 = new int[] {16842964,2130968672,2130968673};

	public static final int[] RES_ARR_Q8 = new int[] {16842948};

	/**
	 * The last field; it holds three ascending entries, positions 0 to 2, and like every array
	 * here it is built during class initialization.
	 */
	public static final int[] RES_ARR_R8 = new int[] {16842960,16842994,16842995};
}
