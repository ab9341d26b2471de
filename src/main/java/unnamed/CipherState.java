/*
 * Gives the circuit stages one mutable object of plain int words: a stage writes fields that later
 * stages read, so the order the stages run in decides what each one sees. The class and its fields
 * are package-private, so only code in the unnamed package reaches them. Nothing assigns them
 * here, so each word starts at 0.
 */
package unnamed;

/**
 * The shared words the five circuit classes read and write. Only the fields they name; nothing
 * fills or reads them outside those classes.
 */
final class CipherState {
    /**
     * Each word is a 32-bit signed int, so sums wrap instead of failing: 0x7FFFFFFF + 1 stored
     * here becomes -2147483648.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L;
    int M, N, O, P, Q, R, S, T, U, V, W, X;
    int Y, Z, a, b, c, d, e, f, g, h, i, j;
    int k, l, m, n, o, p, q, r, s, t, u, v;
    /**
     * Two-letter names such as aA are separate fields from A, and writing one leaves the other
     * unchanged.
     */
    int w, x, y, z, aA, aB, aC, aD, aE, aF, aG, aH;
    int aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT;
    int aU, aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af;
    int ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar;
    int as, at, au, av, aw, ax, ay, az, bA, bB, bC, bD;
    int bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    int bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb;
    int bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn;
    int bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz;
    int cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL;
    int cM, ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck;
    int cl, cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw;
    int cx, cy, cz, w0, w1, w2, w3, w4, w5, w6, w8, w9;
    int w10, w11, w12, w13, w14, w16, w17, w18, w20, w21, w22, w23;
    int w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    int w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47;
    int w49, w50, w51, w52, w53, w54, w55, w56, w58, w59, w60, w61;
    int w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73;
    int w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85;
    int w86, w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97;
    int w98, w99, w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
    int w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121;
    int w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132, w133;
    int w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145;
    int w146, w147, w148, w149, w150, w151, w152, w153, w154, w155, w156, w157;
    /**
     * The numbered names are only names, not indexes, so no loop can step over them as it would
     * over an array; one object holds one copy of each, shared by every stage given it.
     */
    int w158, w159, w160, w161, w162, w163, w164, wire0, wire1, wire2, wire3, wire4;
    int wire5, wire6, wire7, wire8, wire9, wire10, wire11, wire12, wire13, wire14, wire15, wire16;
    int wire17, wire18, wire19, wire20, wire22, wire23, wire25, wire26, wire27, wire28, wire29, wire30;
    int wire31, wire32, wire33, wire34, wire35, wire36, wire37, wire38, wire39, wire40, wire41, wire43;
    int wire45, wire46, wire47, wire48, wire49, wire50, wire51, wire52, wire53, wire54, wire55, wire56;
    int wire57, wire58, wire59, wire60, wire61, wire62, wire63, wire64, wire65, wire66, wire67, wire68;
    int wire69, wire70, wire71, wire72, wire73, wire74, wire75, wire76, wire77, wire78, wire79, wire80;
    int wire81, wire82, wire85, wire86, wire87, wire88, wire89, wire91, wire92, wire93, wire94, wire95;
    int wire96, wire97, wire98, wire99, wire100, wire101, wire102, wire103, wire104, wire105, wire106, wire107;
    int wire108, wire110, wire111, wire112, wire113, wire114, wire115, wire116, wire118, wire119, wire120, wire121;
    int wire122, wire123, wire124, wire125, wire126, wire127, wire128, wire129, wire130, wire131, wire132, wire133;
    int wire134, wire135, wire136, wire137, wire138, wire139, wire140, wire141, wire142, wire143, wire144, wire145;
    int wire146, wire147, wire149, wire150, wire151, wire152, wire153, wire154, wire155, wire157, wire158, wire159;
    int wire160, wire161, wire162, wire163, wire164;
}
