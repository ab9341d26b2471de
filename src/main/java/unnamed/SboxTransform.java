/*
 * Runs a fixed network of bitwise AND, OR, XOR and AND-NOT steps over integer fields of a shared
 * CipherState and writes every result back into those same fields. The constructor keeps the state
 * object, and process makes one straight pass with no branches, loops, shifts or arithmetic, so
 * each bit position of every field is computed independently of the others. Some fields are
 * updated by XORing a new term into their previous value, while others are overwritten as scratch
 * values and later reused for unrelated terms. Because of this reuse, what a field means depends
 * on where in the sequence it is read, so the statement order must be kept exactly.
 */
package unnamed;

/**
 * Keeps no data of its own beyond the state reference, so every effect of process is visible to
 * any other holder of the same CipherState object.
 */
final class SboxTransform implements BlockTransform {

	/**
	 * Supplies both the inputs and the outputs of process. It is set once in the constructor and
	 * not reassigned here, so a null value shows up as a NullPointerException on the first field
	 * read in process.
	 */
	private CipherState state;

	/**
	 * Stores the reference as given and does not copy the state, so changes made by this transform
	 * and by other holders of the same object see each other.
	 */
	SboxTransform(CipherState state) {
		this.state = state;
	}

	// Runs a fixed boolean circuit over the words held in the shared state; the buffers are not read or written.
	@Override
	public final void process(byte[] inBuf, byte[] outBuf) {
		// Folds wire34, wire139, wire105 and wire69 into wire67 in a fixed order. Worked bit:
		// where wire34 is 1, the AND-NOT clears the bit, the XOR yields wire139, the OR gives
		// wire105 | wire139, and the last step gives wire69 ^ (wire105 | wire139); where wire34 is
		// 0, the old wire67 bit also takes part.
		state.wire67 = state.wire67 & ~(state.wire34);
		state.wire67 = state.wire139 ^ state.wire67;
		state.wire67 = state.wire105 | state.wire67;
		state.wire67 = state.wire69 ^ state.wire67;
		// wire64 takes the new wire67, and wire45 then takes that wire64. The wire45 set here is
		// the value that the later wire78, wire95, wire110, wire143 and wire145 terms read; wire45
		// is only updated again near the end, after all of those reads.
		state.wire64 = state.wire67 ^ state.wire64;
		state.wire45 = state.wire64 ^ state.wire45;
		// wire2, wire10 and wire34 are read here with the values they had when process was called.
		// All three are rewritten later in the pass, so moving these steps below those writes
		// would change the result.
		state.wire114 = state.wire2 | state.wire114;
		state.wire114 = state.wire94 ^ state.wire114;
		state.wire114 = state.wire114 | state.wire34;
		state.wire114 = state.wire152 ^ state.wire114;
		state.wire96 = state.wire114 ^ state.wire96;
		state.wire96 = state.wire10 & state.wire96;
		state.wire96 = state.wire141 ^ state.wire96;
		state.wire43 = state.wire96 ^ state.wire43;
		// wire78 is XORed with wire116 and folded into wire30 before wire78 is reused as scratch.
		// Once wire78 is overwritten, its combined value survives only inside wire30, which keeps
		// this value until it is rewritten in the middle of the pass.
		state.wire78 = state.wire116 ^ state.wire78;
		state.wire30 = state.wire78 ^ state.wire30;
		// From here wire78 holds wire30 & wire0. It is then split by wire62 into wire116 (bits
		// where wire62 is 1 and wire78 is 0) and wire96 and wire141 (bits where both are 1).
		state.wire78 = state.wire30 & state.wire0;
		state.wire116 = state.wire62 & ~(state.wire78);
		state.wire96 = state.wire62 & state.wire78;
		state.wire141 = state.wire62 & state.wire78;
		state.wire141 = state.wire54 & ~(state.wire141);
		state.wire114 = state.wire54 & state.wire78;
		// Because wire78 is wire30 & wire0, this reduces to wire0 & ~wire30. With four-bit values,
		// wire0 = 1100 and wire30 = 1010 give wire78 = 1000 and wire152 = 0100.
		state.wire152 = state.wire0 & ~(state.wire78);
		// wire94, wire64, wire67 and wire152 each start from the same term wire62 & ~wire152 and
		// then take different paths. The self-update of wire152 must come last because the other
		// three read its earlier value.
		state.wire94 = state.wire62 & ~(state.wire152);
		state.wire64 = state.wire62 & ~(state.wire152);
		state.wire64 = state.wire30 ^ state.wire64;
		state.wire67 = state.wire62 & ~(state.wire152);
		state.wire67 = state.wire78 ^ state.wire67;
		state.wire67 = state.wire67 | state.wire54;
		state.wire152 = state.wire62 & ~(state.wire152);
		// wire139 ends as the first wire69 term XORed with ((wire163 ^ (wire108 & ~wire30 &
		// wire38)) & ~wire6). wire69 is overwritten right after, so that first value lives on only
		// inside wire139.
		state.wire69 = state.wire30 | state.wire160;
		state.wire69 = state.wire163 ^ state.wire69;
		state.wire69 = state.wire69 ^ state.wire38;
		state.wire139 = state.wire108 & ~(state.wire30);
		state.wire139 = state.wire139 & state.wire38;
		state.wire139 = state.wire163 ^ state.wire139;
		state.wire139 = state.wire139 & ~(state.wire6);
		state.wire139 = state.wire69 ^ state.wire139;
		state.wire69 = state.wire160 & ~(state.wire30);
		state.wire69 = state.wire59 ^ state.wire69;
		state.wire69 = state.wire69 & state.wire38;
		// wire97 = wire30 | wire0. In the next pair, wire62 & ~wire97 shares no set bit with
		// wire97, so the XOR equals wire97 | wire62, and wire87 becomes wire54 & ~(wire30 | wire0
		// | wire62). Example: wire30 = 0001, wire0 = 0010, wire62 = 0100 and wire54 = 1111 give
		// wire87 = 1000.
		state.wire97 = state.wire30 | state.wire0;
		state.wire87 = state.wire62 & ~(state.wire97);
		state.wire87 = state.wire97 ^ state.wire87;
		state.wire87 = state.wire54 & ~(state.wire87);
		// wire111 = wire30 ^ (wire62 & wire97) is merged into wire114, which is then forced to 1
		// wherever wire38 is 1. After that, wire111 is narrowed to the bits where wire54 is set.
		state.wire111 = state.wire62 & state.wire97;
		state.wire111 = state.wire30 ^ state.wire111;
		state.wire114 = state.wire111 ^ state.wire114;
		state.wire114 = state.wire38 | state.wire114;
		state.wire111 = state.wire54 & state.wire111;
		// wire116 has held wire62 & ~wire78 since wire78 was formed. It has to be combined with
		// wire97 here, before wire97 is overwritten on the following line.
		state.wire162 = state.wire97 | state.wire54;
		state.wire116 = state.wire97 ^ state.wire116;
		state.wire97 = state.wire116 ^ state.wire54;
		// wire18 = wire30 & ~wire0 is the complement split of wire147, which is formed below as
		// wire0 & ~wire30. wire152 takes it and is then masked by wire54 and merged with wire153,
		// which still holds the value it had when process was called.
		state.wire18 = state.wire30 & ~(state.wire0);
		state.wire152 = state.wire18 ^ state.wire152;
		state.wire152 = state.wire152 & ~(state.wire54);
		state.wire152 = state.wire153 ^ state.wire152;
		state.wire130 = state.wire18 ^ state.wire62;
		state.wire111 = state.wire130 ^ state.wire111;
		state.wire130 = state.wire18 & ~(state.wire54);
		state.wire130 = state.wire116 ^ state.wire130;
		state.wire130 = state.wire38 | state.wire130;
		// wire96 still holds wire62 & wire78 from the split above. The wire116 chain that follows
		// narrows its terms step by step with wire54 and wire38 and ends by folding in wire97.
		state.wire96 = state.wire18 ^ state.wire96;
		state.wire116 = state.wire62 & state.wire18;
		state.wire116 = state.wire78 ^ state.wire116;
		state.wire116 = state.wire54 & ~(state.wire116);
		state.wire116 = state.wire96 ^ state.wire116;
		state.wire116 = state.wire116 & ~(state.wire38);
		state.wire116 = state.wire97 ^ state.wire116;
		// wire97 is redefined as wire30 ^ wire0 only after its earlier value has been consumed by
		// wire116. wire18 then becomes (wire30 ^ wire0) ^ (wire62 & wire30 & ~wire0).
		state.wire18 = state.wire62 & state.wire18;
		state.wire97 = state.wire30 ^ state.wire0;
		state.wire18 = state.wire97 ^ state.wire18;
		state.wire67 = state.wire18 ^ state.wire67;
		state.wire67 = state.wire67 & ~(state.wire38);
		state.wire96 = state.wire62 & state.wire97;
		state.wire96 = state.wire78 ^ state.wire96;
		state.wire99 = state.wire62 & ~(state.wire97);
		state.wire99 = state.wire78 ^ state.wire99;
		// Since a ^ (a & ~b) equals a & b, wire78 holds wire60 & wire30 after these two steps.
		// Example: wire60 = 1100 and wire30 = 1010 give 0100 and then 1000. The chain ends masked
		// as wire14 & ~(...).
		state.wire78 = state.wire60 & ~(state.wire30);
		state.wire78 = state.wire60 ^ state.wire78;
		state.wire78 = state.wire78 & state.wire38;
		state.wire78 = state.wire30 ^ state.wire78;
		state.wire78 = state.wire78 & ~(state.wire6);
		state.wire78 = state.wire30 ^ state.wire78;
		state.wire78 = state.wire14 & ~(state.wire78);
		// wire147 = wire0 & ~wire30, the same value wire152 took right after wire78 was formed,
		// since neither wire0 nor wire30 has changed in between. It stays unchanged until the
		// wire41 and wire57 block below, feeding wire144, wire99, wire66 and wire94 before then.
		state.wire147 = state.wire0 & ~(state.wire30);
		state.wire144 = state.wire62 & state.wire147;
		state.wire66 = state.wire54 & ~(state.wire144);
		state.wire66 = state.wire64 ^ state.wire66;
		state.wire66 = state.wire38 | state.wire66;
		state.wire66 = state.wire111 ^ state.wire66;
		state.wire144 = state.wire54 & state.wire144;
		state.wire144 = state.wire99 ^ state.wire144;
		state.wire99 = state.wire62 & state.wire147;
		state.wire99 = state.wire97 ^ state.wire99;
		state.wire141 = state.wire99 ^ state.wire141;
		state.wire141 = state.wire38 | state.wire141;
		// By the identity a ^ (a & b) = a & ~b, wire99 becomes wire147 & ~wire62 before it is
		// masked by wire54 and merged with wire18.
		state.wire99 = state.wire62 & state.wire147;
		state.wire99 = state.wire147 ^ state.wire99;
		state.wire99 = state.wire54 & state.wire99;
		state.wire99 = state.wire18 ^ state.wire99;
		state.wire130 = state.wire99 ^ state.wire130;
		// wire46 gates the merged term before it is XORed with wire66. The result is folded into
		// wire121, and the new wire121 is what wire161, wire76, wire130 and the later wire51 block
		// read.
		state.wire130 = state.wire46 & state.wire130;
		state.wire130 = state.wire66 ^ state.wire130;
		state.wire121 = state.wire130 ^ state.wire121;
		// wire157 is read here with the value it had when process was called; it is overwritten in
		// the wire51 block below, so this OR must stay above that block.
		state.wire161 = state.wire121 | state.wire161;
		state.wire76 = state.wire76 & ~(state.wire121);
		state.wire130 = state.wire121 | state.wire157;
		state.wire66 = state.wire54 & state.wire147;
		state.wire66 = state.wire153 ^ state.wire66;
		state.wire66 = state.wire66 & ~(state.wire38);
		state.wire66 = state.wire144 ^ state.wire66;
		state.wire66 = state.wire46 & ~(state.wire66);
		state.wire66 = state.wire116 ^ state.wire66;
		// wire9 takes its new value here. The block that follows builds terms from wire9, wire134,
		// wire115 and wire89; wire134 is still the value it had when process was called and is not
		// rewritten until near the end.
		state.wire9 = state.wire66 ^ state.wire9;
		state.wire66 = state.wire9 & state.wire134;
		// wire116 and wire144 both start from wire66 & ~wire115. wire116 later merges with wire74,
		// while wire144 merges with the wire151 split.
		state.wire116 = state.wire66 & ~(state.wire115);
		state.wire144 = state.wire66 & ~(state.wire115);
		state.wire137 = state.wire66 ^ state.wire137;
		state.wire66 = state.wire9 & ~(state.wire134);
		// a ^ (a & ~b) equals a & b, so wire153 ends as wire9 & wire134 & wire115. Example: wire66
		// = 1100 and wire115 = 1010 give 0100 and then 1000.
		state.wire153 = state.wire66 & ~(state.wire115);
		state.wire153 = state.wire66 ^ state.wire153;
		state.wire99 = state.wire66 ^ state.wire115;
		state.wire18 = state.wire89 & ~(state.wire99);
		state.wire97 = state.wire89 & state.wire99;
		state.wire97 = state.wire137 ^ state.wire97;
		state.wire66 = state.wire66 & state.wire89;
		state.wire66 = state.wire153 ^ state.wire66;
		state.wire153 = state.wire134 ^ state.wire9;
		state.wire137 = state.wire153 & ~(state.wire89);
		state.wire151 = state.wire153 ^ state.wire151;
		state.wire111 = state.wire89 & state.wire151;
		state.wire64 = state.wire89 & ~(state.wire151);
		state.wire64 = state.wire9 ^ state.wire64;
		// wire74 = wire134 | wire9, so wire124 = wire74 & ~wire9 reduces to wire134 & ~wire9. With
		// wire134 = 1100 and wire9 = 1010, wire74 = 1110 and wire124 = 0100.
		state.wire74 = state.wire134 | state.wire9;
		state.wire124 = state.wire74 & ~(state.wire9);
		state.wire143 = state.wire89 | state.wire124;
		state.wire143 = state.wire99 ^ state.wire143;
		state.wire164 = state.wire124 ^ state.wire164;
		state.wire124 = state.wire164 & state.wire89;
		state.wire124 = state.wire9 ^ state.wire124;
		state.wire164 = state.wire164 & state.wire89;
		state.wire116 = state.wire74 ^ state.wire116;
		state.wire164 = state.wire116 ^ state.wire164;
		state.wire86 = state.wire74 ^ state.wire86;
		state.wire86 = state.wire86 & ~(state.wire89);
		// wire116 is rebuilt from wire9 & ~wire115 only after its earlier value has been merged
		// into wire164.
		state.wire116 = state.wire9 & ~(state.wire115);
		state.wire116 = state.wire134 ^ state.wire116;
		state.wire116 = state.wire116 & ~(state.wire89);
		state.wire116 = state.wire151 ^ state.wire116;
		state.wire151 = state.wire134 & ~(state.wire9);
		state.wire144 = state.wire151 ^ state.wire144;
		state.wire18 = state.wire144 ^ state.wire18;
		state.wire144 = state.wire151 & ~(state.wire115);
		state.wire144 = state.wire74 ^ state.wire144;
		state.wire111 = state.wire144 ^ state.wire111;
		state.wire137 = state.wire144 ^ state.wire137;
		state.wire151 = state.wire151 & ~(state.wire115);
		state.wire151 = state.wire9 ^ state.wire151;
		state.wire158 = state.wire151 ^ state.wire158;
		state.wire151 = state.wire9 ^ state.wire115;
		state.wire151 = state.wire89 | state.wire151;
		state.wire151 = state.wire153 ^ state.wire151;
		// wire94 has held the term seeded from wire62 & ~wire152 near the start. It is used once
		// here, through wire67, before wire94 is reused for the selection below.
		state.wire94 = state.wire147 ^ state.wire94;
		state.wire94 = state.wire54 & state.wire94;
		state.wire94 = state.wire96 ^ state.wire94;
		state.wire67 = state.wire94 ^ state.wire67;

		// Bitwise selection: the result takes wire126 where wire38 is 1 and wire30 where wire38 is
		// 0, because (a ^ b) & ~s cancels a only where s is 0. Example: wire126 = 1100, wire30 =
		// 1010 and wire38 = 0011 give 0100 and then 1000. The OR then forces ones where wire6 is
		// set.
		state.wire94 = state.wire126 ^ state.wire30;
		state.wire94 = state.wire94 & ~(state.wire38);
		state.wire94 = state.wire126 ^ state.wire94;
		state.wire94 = state.wire6 | state.wire94;

		// wire126 is reused for wire60 & ~wire30 after the selection above has consumed its
		// earlier value. wire65 folds it in and is then forced to 1 where wire6 is set.
		state.wire126 = state.wire60 & ~(state.wire30);
		state.wire65 = state.wire126 ^ state.wire65;
		state.wire65 = state.wire6 | state.wire65;

		state.wire96 = state.wire126 & state.wire38;
		state.wire96 = state.wire163 ^ state.wire96;
		state.wire96 = state.wire6 | state.wire96;
		state.wire96 = state.wire126 ^ state.wire96;
		state.wire96 = state.wire14 & state.wire96;

		// This wire96 is the pivot for the long block that follows. It masks the wire164, wire158,
		// wire18, wire64, wire111, wire86 and wire124 terms and splits wire41 and wire57. wire33
		// is read here and in the wire1/wire25 block with the value it had when process was
		// called.
		state.wire96 = state.wire139 ^ state.wire96;
		state.wire96 = state.wire96 ^ state.wire33;
		state.wire164 = state.wire164 & ~(state.wire96);
		state.wire164 = state.wire137 ^ state.wire164;

		// wire137 = wire96 & ~wire41 is split by wire57: wire139 keeps the overlap, while wire137
		// becomes the XOR and is folded into wire13.
		state.wire137 = state.wire96 & ~(state.wire41);
		state.wire139 = state.wire57 & state.wire137;
		state.wire137 = state.wire137 ^ state.wire57;
		state.wire13 = state.wire137 ^ state.wire13;

		state.wire158 = state.wire158 | state.wire96;

		// wire137 is redefined as wire41 | wire96, so wire128 = wire137 & ~wire96 reduces to
		// wire41 & ~wire96. Example: wire41 = 1100 and wire96 = 1010 give wire137 = 1110 and
		// wire128 = 0100.
		state.wire137 = state.wire41 | state.wire96;
		state.wire126 = state.wire57 & ~(state.wire137);
		state.wire126 = state.wire96 ^ state.wire126;
		state.wire126 = state.wire126 & state.wire3;

		state.wire163 = state.wire57 & state.wire137;

		state.wire147 = state.wire57 & ~(state.wire137);
		state.wire153 = state.wire3 & ~(state.wire147);
		state.wire153 = state.wire128 ^ state.wire153;

		state.wire128 = state.wire137 & ~(state.wire96);

		state.wire144 = state.wire137 ^ state.wire57;
		state.wire74 = state.wire3 | state.wire144;

		state.wire131 = state.wire137 ^ state.wire131;
		state.wire126 = state.wire131 ^ state.wire126;
		// wire131 = wire96 & wire41, so wire138 = wire96 & ~wire131 reduces to wire96 & ~wire41,
		// the same value the first wire137 term took above.
		state.wire131 = state.wire96 & state.wire41;
		state.wire99 = state.wire3 | state.wire131;
		state.wire100 = state.wire131 ^ state.wire57;

		state.wire100 = state.wire100 ^ state.wire3;
		state.wire138 = state.wire96 & ~(state.wire131);
		state.wire139 = state.wire138 ^ state.wire139;
		state.wire72 = state.wire138 ^ state.wire72;
		state.wire72 = state.wire3 | state.wire72;
		state.wire72 = state.wire57 ^ state.wire72;
		state.wire150 = state.wire138 ^ state.wire150;
		state.wire138 = state.wire3 & ~(state.wire150);
		// wire106 = wire41 ^ wire96 is divided by wire57: wire155 and wire150 start from wire57 &
		// wire106, and the wire106 chain itself starts from wire57 & ~wire106.
		state.wire106 = state.wire41 ^ state.wire96;

		state.wire163 = state.wire106 ^ state.wire163;
		state.wire163 = state.wire3 | state.wire163;
		state.wire155 = state.wire57 & state.wire106;
		state.wire155 = state.wire131 ^ state.wire155;
		state.wire155 = state.wire155 & ~(state.wire3);
		state.wire155 = state.wire150 ^ state.wire155;

		state.wire150 = state.wire57 & state.wire106;
		state.wire150 = state.wire128 ^ state.wire150;
		state.wire150 = state.wire3 & ~(state.wire150);

		state.wire106 = state.wire57 & ~(state.wire106);
		state.wire106 = state.wire137 ^ state.wire106;
		state.wire106 = state.wire3 | state.wire106;
		state.wire106 = state.wire147 ^ state.wire106;
		// wire79 takes wire96 and is folded into wire163 and wire127. wire79 is overwritten again
		// in the wire4/wire50 block, so these two reads must come first.
		state.wire79 = state.wire96 ^ state.wire79;
		state.wire163 = state.wire79 ^ state.wire163;
		state.wire127 = state.wire79 ^ state.wire127;
		// Each of these steps pairs a term built earlier in the wire9/wire134 block with wire96.
		// The AND-NOT forms keep the earlier term only where wire96 is 0, and the OR forms force
		// ones where wire96 is 1.
		state.wire124 = state.wire96 | state.wire124;
		state.wire124 = state.wire66 ^ state.wire124;
		state.wire66 = state.wire3 & ~(state.wire96);
		state.wire66 = state.wire139 ^ state.wire66;
		state.wire18 = state.wire18 & ~(state.wire96);
		state.wire18 = state.wire97 ^ state.wire18;
		state.wire64 = state.wire64 & ~(state.wire96);
		state.wire64 = state.wire151 ^ state.wire64;
		// a ^ (b & ~a) equals a | b, so wire151 becomes wire96 | wire57. It is merged into wire150
		// before being ORed with wire3.
		state.wire151 = state.wire57 & ~(state.wire96);
		state.wire151 = state.wire96 ^ state.wire151;
		state.wire150 = state.wire151 ^ state.wire150;
		state.wire151 = state.wire3 | state.wire151;
		state.wire111 = state.wire111 & ~(state.wire96);
		state.wire111 = state.wire116 ^ state.wire111;
		state.wire86 = state.wire96 | state.wire86;
		state.wire86 = state.wire143 ^ state.wire86;

		// wire59 and wire75 are read here with the values they had when process was called, then
		// reused as scratch. wire71 keeps its part of the result until it is consumed by the
		// wire108 chain below.
		state.wire143 = state.wire75 & ~(state.wire30);
		state.wire143 = state.wire59 ^ state.wire143;
		state.wire59 = state.wire143 & state.wire38;
		state.wire71 = state.wire143 ^ state.wire71;
		state.wire143 = state.wire108 & ~(state.wire30);
		state.wire143 = state.wire160 ^ state.wire143;
		state.wire59 = state.wire143 ^ state.wire59;
		state.wire59 = state.wire6 | state.wire59;
		state.wire75 = state.wire75 & ~(state.wire30);
		state.wire75 = state.wire108 ^ state.wire75;
		state.wire75 = state.wire75 & state.wire38;
		// wire160 = wire30 ^ wire62 uses wire62 before wire62 is updated with wire85 further down.
		state.wire160 = state.wire30 ^ state.wire62;
		state.wire162 = state.wire160 ^ state.wire162;
		state.wire141 = state.wire162 ^ state.wire141;
		state.wire87 = state.wire160 ^ state.wire87;
		state.wire114 = state.wire87 ^ state.wire114;
		// As with wire121 above, wire46 gates the merged term before it is folded into wire11.
		// That wire11 is read again only at the end, as the mask on wire160.
		state.wire114 = state.wire46 & ~(state.wire114);
		state.wire114 = state.wire67 ^ state.wire114;
		state.wire11 = state.wire114 ^ state.wire11;
		// wire92 and wire22 are read here with the values they had when process was called; both
		// are rewritten later in the pass.
		state.wire114 = state.wire30 | state.wire60;
		state.wire114 = state.wire92 ^ state.wire114;
		state.wire69 = state.wire114 ^ state.wire69;
		state.wire75 = state.wire114 ^ state.wire75;
		state.wire59 = state.wire75 ^ state.wire59;
		state.wire75 = state.wire30 | state.wire60;
		state.wire75 = state.wire22 ^ state.wire75;
		state.wire75 = state.wire75 & ~(state.wire38);
		state.wire75 = state.wire6 | state.wire75;
		state.wire75 = state.wire69 ^ state.wire75;
		state.wire75 = state.wire14 & ~(state.wire75);
		state.wire69 = state.wire30 | state.wire108;
		state.wire69 = state.wire38 & state.wire69;
		state.wire69 = state.wire143 ^ state.wire69;
		state.wire94 = state.wire69 ^ state.wire94;
		// wire29 takes its new value here, and every later read of wire29 sees it. wire78 is then
		// reused for wire45 ^ wire29.
		state.wire78 = state.wire94 ^ state.wire78;
		state.wire29 = state.wire78 ^ state.wire29;
		state.wire78 = state.wire45 ^ state.wire29;
		// wire121 splits t = wire73 ^ (wire29 | wire95) into two parts with no common set bit:
		// wire73 keeps t where wire121 is 0, and wire95 holds ~t where wire121 is 1. Example: t =
		// 1100 and wire121 = 1010 give wire73 = 0100 and wire95 = 0010.
		state.wire95 = state.wire29 | state.wire95;
		state.wire95 = state.wire73 ^ state.wire95;
		state.wire73 = state.wire95 & ~(state.wire121);
		state.wire95 = state.wire121 & ~(state.wire95);
		state.wire113 = state.wire113 & ~(state.wire29);
		state.wire113 = state.wire110 ^ state.wire113;
		state.wire73 = state.wire113 ^ state.wire73;
		state.wire34 = state.wire73 ^ state.wire34;
		state.wire95 = state.wire113 ^ state.wire95;
		state.wire149 = state.wire95 ^ state.wire149;
		// The same split by wire121 is applied to wire85 ^ (wire145 & ~wire29). Both parts are
		// then XORed with wire107 and folded into wire62 and wire52.
		state.wire145 = state.wire145 & ~(state.wire29);
		state.wire145 = state.wire85 ^ state.wire145;
		state.wire85 = state.wire145 & ~(state.wire121);
		state.wire145 = state.wire121 & ~(state.wire145);
		// wire95 = wire45 & ~wire29, wire110 = wire45 & wire29, and wire94 = wire29 & ~wire110
		// reduces to wire29 & ~wire45. wire143 = (wire29 | wire45) & ~wire29 also reduces to
		// wire45 & ~wire29, so it equals wire95.
		state.wire95 = state.wire45 & ~(state.wire29);
		state.wire113 = state.wire95 & ~(state.wire37);
		state.wire73 = state.wire95 & ~(state.wire37);
		state.wire110 = state.wire45 & state.wire29;
		state.wire94 = state.wire29 & ~(state.wire110);
		state.wire69 = state.wire37 | state.wire94;
		state.wire143 = state.wire29 | state.wire45;
		state.wire143 = state.wire143 & ~(state.wire29);
		state.wire107 = state.wire29 | state.wire107;
		state.wire107 = state.wire120 ^ state.wire107;
		state.wire85 = state.wire107 ^ state.wire85;
		state.wire62 = state.wire85 ^ state.wire62;
		state.wire145 = state.wire107 ^ state.wire145;
		state.wire52 = state.wire145 ^ state.wire52;
		state.wire145 = state.wire29 & ~(state.wire45);
		// wire122 takes wire30, and the wire68 chain is folded into wire61. The new wire61 then
		// drives the block built from wire15, wire31, wire23, wire7 and wire39.
		state.wire122 = state.wire30 ^ state.wire122;
		state.wire68 = state.wire122 ^ state.wire68;
		state.wire68 = state.wire68 & ~(state.wire38);
		state.wire68 = state.wire152 ^ state.wire68;
		state.wire68 = state.wire46 & state.wire68;
		state.wire68 = state.wire141 ^ state.wire68;
		state.wire61 = state.wire68 ^ state.wire61;
		state.wire68 = state.wire31 | state.wire61;
		state.wire141 = state.wire15 & ~(state.wire61);
		state.wire152 = state.wire15 & ~(state.wire61);
		state.wire122 = state.wire15 & state.wire61;
		state.wire122 = state.wire31 & ~(state.wire122);
		state.wire133 = state.wire61 ^ state.wire133;
		// wire107 = wire61 & ~wire23, so wire120 = wire61 & ~wire107 reduces to wire61 & wire23,
		// the same value wire67 takes a few steps below.
		state.wire107 = state.wire61 & ~(state.wire23);
		state.wire85 = state.wire15 & state.wire107;
		state.wire120 = state.wire61 & ~(state.wire107);
		state.wire114 = state.wire31 & ~(state.wire120);

		// a ^ (b & ~a) equals a | b, so wire92 becomes wire107 | wire15.
		state.wire92 = state.wire15 & ~(state.wire107);
		state.wire92 = state.wire107 ^ state.wire92;
		state.wire67 = state.wire61 & state.wire23;
		state.wire87 = state.wire67 ^ state.wire15;

		state.wire68 = state.wire87 ^ state.wire68;
		state.wire87 = state.wire87 & state.wire31;
		state.wire160 = state.wire15 & state.wire61;
		state.wire162 = state.wire15 & ~(state.wire61);
		state.wire162 = state.wire162 & state.wire31;
		// wire140 is read here with the value it had when process was called, before it is reused
		// as scratch.
		state.wire162 = state.wire140 ^ state.wire162;
		state.wire162 = state.wire7 & ~(state.wire162);

		state.wire140 = state.wire15 & ~(state.wire61);
		state.wire140 = state.wire107 ^ state.wire140;
		state.wire107 = state.wire15 & state.wire61;
		state.wire107 = state.wire67 ^ state.wire107;
		state.wire116 = state.wire107 & state.wire31;
		// a ^ (a & ~b) equals a & b, so wire97 first equals wire107 & wire31, the same value as
		// wire116. The two then diverge: wire97 is gated by wire7 and ORed with wire39.
		state.wire97 = state.wire107 & ~(state.wire31);
		state.wire97 = state.wire107 ^ state.wire97;
		state.wire97 = state.wire7 & state.wire97;
		state.wire97 = state.wire39 | state.wire97;

		state.wire107 = state.wire15 & state.wire61;
		state.wire139 = state.wire15 & ~(state.wire61);
		state.wire139 = state.wire67 ^ state.wire139;
		state.wire139 = state.wire139 & state.wire31;
		state.wire139 = state.wire133 ^ state.wire139;
		state.wire139 = state.wire7 & state.wire139;

		// wire133 held its earlier value XORed with wire61, which is consumed by wire139 just
		// above. Only then is wire133 reused for wire23 ^ wire61.
		state.wire133 = state.wire23 ^ state.wire61;
		state.wire107 = state.wire133 ^ state.wire107;
		state.wire107 = state.wire107 & ~(state.wire31);
		state.wire107 = state.wire140 ^ state.wire107;
		state.wire67 = state.wire15 & ~(state.wire133);
		state.wire67 = state.wire67 & state.wire31;

		state.wire141 = state.wire133 ^ state.wire141;
		state.wire116 = state.wire141 ^ state.wire116;
		state.wire116 = state.wire7 & state.wire116;
		state.wire116 = state.wire68 ^ state.wire116;
		state.wire87 = state.wire133 ^ state.wire87;
		state.wire136 = state.wire87 ^ state.wire136;
		// wire110 is still wire45 & wire29, so wire87 keeps the bits of wire61 outside that
		// overlap.
		state.wire87 = state.wire61 & ~(state.wire110);

		state.wire133 = state.wire23 & ~(state.wire61);
		state.wire68 = state.wire31 & ~(state.wire133);
		state.wire68 = state.wire140 ^ state.wire68;
		state.wire68 = state.wire7 & state.wire68;
		state.wire152 = state.wire133 ^ state.wire152;
		state.wire140 = state.wire31 & ~(state.wire152);
		state.wire140 = state.wire120 ^ state.wire140;
		state.wire68 = state.wire140 ^ state.wire68;
		state.wire68 = state.wire68 & ~(state.wire39);

		// The merged result is folded into wire50, which later gates the split of wire4 against
		// wire26.
		state.wire68 = state.wire116 ^ state.wire68;
		state.wire50 = state.wire68 ^ state.wire50;
		state.wire152 = state.wire31 & ~(state.wire152);
		state.wire152 = state.wire92 ^ state.wire152;
		state.wire162 = state.wire152 ^ state.wire162;
		state.wire152 = state.wire133 | state.wire61;
		state.wire160 = state.wire152 ^ state.wire160;
		state.wire122 = state.wire160 ^ state.wire122;
		state.wire122 = state.wire7 & state.wire122;
		state.wire122 = state.wire114 ^ state.wire122;
		state.wire122 = state.wire122 | state.wire39;

		// wire136 already carries the wire87 term folded in above. The combined value, XORed with
		// wire28, becomes the wire122 that later masks wire60 and joins wire6.
		state.wire122 = state.wire136 ^ state.wire122;
		state.wire122 = state.wire122 ^ state.wire28;
		state.wire85 = state.wire152 ^ state.wire85;
		state.wire67 = state.wire85 ^ state.wire67;
		state.wire139 = state.wire67 ^ state.wire139;
		state.wire139 = state.wire139 & ~(state.wire39);
		state.wire139 = state.wire162 ^ state.wire139;
		// wire54 takes its new value here. The earlier terms that read wire54 saw the value it had
		// when process was called; the wire0 block near the end sees this one.
		state.wire54 = state.wire139 ^ state.wire54;
		// a ^ (b & a) equals a & ~b, so wire139 starts as wire133 & ~wire15 before being gated by
		// wire7.
		state.wire139 = state.wire15 & state.wire133;
		state.wire139 = state.wire133 ^ state.wire139;
		state.wire139 = state.wire7 & ~(state.wire139);
		state.wire139 = state.wire107 ^ state.wire139;
		state.wire97 = state.wire139 ^ state.wire97;
		state.wire32 = state.wire97 ^ state.wire32;
		// The wire71 value XORed in at the end of this chain was formed in the wire59/wire75 block
		// above.
		state.wire108 = state.wire108 & ~(state.wire30);
		state.wire108 = state.wire60 ^ state.wire108;
		state.wire108 = state.wire108 & state.wire38;
		state.wire108 = state.wire6 | state.wire108;
		state.wire108 = state.wire71 ^ state.wire108;

		state.wire75 = state.wire108 ^ state.wire75;
		// wire55 takes its new value, and wire48 and wire91 are narrowed with it before either is
		// reused.
		state.wire55 = state.wire75 ^ state.wire55;
		state.wire48 = state.wire48 & ~(state.wire55);
		state.wire91 = state.wire55 & ~(state.wire91);
		// wire75 is rebuilt as wire38 & ~(wire30 | wire60) and folded through wire65 into wire51.
		// wire142 also takes wire51, but it is overwritten in the wire63 block before any read
		// outside this block.
		state.wire75 = state.wire30 | state.wire60;
		state.wire75 = state.wire38 & ~(state.wire75);
		state.wire65 = state.wire75 ^ state.wire65;
		state.wire65 = state.wire14 & state.wire65;
		state.wire65 = state.wire59 ^ state.wire65;
		state.wire51 = state.wire65 ^ state.wire51;
		state.wire142 = state.wire51 ^ state.wire142;
		// wire65 = wire5 | wire51. wire59 then adds wire27 and wire121, and wire65 keeps only
		// wire27 added, so both steps must read wire65 before it changes.
		state.wire65 = state.wire5 | state.wire51;
		state.wire59 = state.wire27 | state.wire65;
		state.wire59 = state.wire121 | state.wire59;
		state.wire65 = state.wire27 | state.wire65;
		// wire75 = wire51 & ~wire5, so wire139 = wire51 & ~wire75 reduces to wire51 & wire5.
		// Example: wire51 = 1100 and wire5 = 1010 give wire75 = 0100 and wire139 = 1000.
		state.wire75 = state.wire51 & ~(state.wire5);
		state.wire108 = state.wire75 & ~(state.wire27);
		state.wire71 = state.wire75 & ~(state.wire121);
		state.wire97 = state.wire75 ^ state.wire27;
		state.wire97 = state.wire97 ^ state.wire121;
		state.wire139 = state.wire51 & ~(state.wire75);
		state.wire107 = state.wire121 | state.wire139;
		state.wire107 = state.wire51 ^ state.wire107;
		state.wire133 = state.wire139 ^ state.wire27;
		state.wire133 = state.wire133 & ~(state.wire121);
		state.wire133 = state.wire157 ^ state.wire133;
		state.wire65 = state.wire139 ^ state.wire65;
		state.wire65 = state.wire65 & ~(state.wire121);
		state.wire65 = state.wire51 ^ state.wire65;
		state.wire139 = state.wire75 & ~(state.wire27);
		state.wire157 = state.wire27 | state.wire75;
		state.wire76 = state.wire157 ^ state.wire76;
		state.wire157 = state.wire51 & ~(state.wire27);
		state.wire162 = state.wire51 & state.wire5;
		state.wire67 = state.wire5 ^ state.wire51;
		state.wire85 = state.wire67 & ~(state.wire27);
		state.wire85 = state.wire162 ^ state.wire85;
		state.wire161 = state.wire85 ^ state.wire161;
		state.wire85 = state.wire67 & ~(state.wire27);
		state.wire85 = state.wire75 ^ state.wire85;
		state.wire157 = state.wire67 ^ state.wire157;
		state.wire157 = state.wire121 | state.wire157;
		// wire75 is reused for wire5 & ~wire51, so wire162 = wire75 | wire51 equals wire5 |
		// wire51.
		state.wire75 = state.wire5 & ~(state.wire51);
		state.wire162 = state.wire27 | state.wire75;
		state.wire162 = state.wire67 ^ state.wire162;
		state.wire157 = state.wire162 ^ state.wire157;
		state.wire162 = state.wire27 | state.wire75;
		state.wire162 = state.wire5 ^ state.wire162;
		state.wire152 = state.wire121 | state.wire162;
		state.wire71 = state.wire162 ^ state.wire71;
		state.wire162 = state.wire75 | state.wire51;
		// wire162 & ~wire27 is formed three times into wire136. The first copy goes into wire130
		// and wire59, the second into wire152, and the third starts the final wire136 chain.
		state.wire136 = state.wire162 & ~(state.wire27);
		state.wire130 = state.wire136 ^ state.wire130;
		state.wire59 = state.wire136 ^ state.wire59;
		state.wire136 = state.wire162 & ~(state.wire27);
		state.wire136 = state.wire51 ^ state.wire136;
		state.wire152 = state.wire136 ^ state.wire152;
		state.wire136 = state.wire162 & ~(state.wire27);
		state.wire136 = state.wire67 ^ state.wire136;
		state.wire136 = state.wire121 | state.wire136;
		state.wire139 = state.wire162 ^ state.wire139;
		state.wire136 = state.wire139 ^ state.wire136;
		state.wire139 = state.wire75 & ~(state.wire27);
		state.wire139 = state.wire67 ^ state.wire139;
		state.wire139 = state.wire121 | state.wire139;
		state.wire139 = state.wire142 ^ state.wire139;
		state.wire108 = state.wire75 ^ state.wire108;
		state.wire108 = state.wire108 ^ state.wire121;
		// wire17, wire1, wire25, wire33, wire80, wire63 and wire103 are read with the values they
		// had when process was called. The chain ends by folding its result into wire12.
		state.wire1 = state.wire17 & ~(state.wire1);
		state.wire25 = state.wire1 & ~(state.wire25);
		state.wire25 = state.wire33 & ~(state.wire25);
		state.wire80 = state.wire25 ^ state.wire80;
		state.wire80 = state.wire80 | state.wire63;
		state.wire80 = state.wire103 ^ state.wire80;
		state.wire12 = state.wire80 ^ state.wire12;
		state.wire80 = state.wire12 & ~(state.wire101);
		state.wire80 = state.wire80 & ~(state.wire36);
		state.wire103 = state.wire12 & state.wire4;
		state.wire103 = state.wire20 ^ state.wire103;
		state.wire25 = state.wire4 ^ state.wire12;
		// a ^ (b & ~a) equals a | b, so wire33 is wire112 | wire12 before the OR with wire36.
		state.wire33 = state.wire12 & ~(state.wire112);
		state.wire33 = state.wire112 ^ state.wire33;
		state.wire33 = state.wire33 | state.wire36;

		state.wire1 = state.wire12 & state.wire4;
		state.wire1 = state.wire70 ^ state.wire1;
		// wire146 is read here with the value it had when process was called. It is overwritten
		// with wire12 & wire146 ^ wire112 only after every read of that value, and the new value
		// then feeds wire77 and wire88.
		state.wire70 = state.wire12 & ~(state.wire146);
		state.wire70 = state.wire112 ^ state.wire70;
		state.wire17 = state.wire70 | state.wire36;
		state.wire17 = state.wire25 ^ state.wire17;
		state.wire70 = state.wire70 | state.wire36;
		state.wire70 = state.wire1 ^ state.wire70;
		state.wire70 = state.wire28 | state.wire70;
		state.wire1 = state.wire12 & ~(state.wire20);
		state.wire1 = state.wire98 ^ state.wire1;
		state.wire33 = state.wire1 ^ state.wire33;
		state.wire104 = state.wire12 & state.wire104;
		state.wire104 = state.wire36 | state.wire104;
		state.wire1 = state.wire12 & ~(state.wire4);
		state.wire1 = state.wire146 ^ state.wire1;
		state.wire104 = state.wire1 ^ state.wire104;
		state.wire70 = state.wire104 ^ state.wire70;
		state.wire129 = state.wire12 & ~(state.wire129);
		state.wire129 = state.wire101 ^ state.wire129;
		state.wire80 = state.wire129 ^ state.wire80;
		state.wire129 = state.wire12 & ~(state.wire146);
		state.wire129 = state.wire129 & ~(state.wire36);
		state.wire129 = state.wire103 ^ state.wire129;
		state.wire129 = state.wire129 & ~(state.wire28);
		state.wire129 = state.wire17 ^ state.wire129;
		state.wire146 = state.wire12 & state.wire146;
		state.wire146 = state.wire112 ^ state.wire146;
		state.wire77 = state.wire146 ^ state.wire77;
		state.wire77 = state.wire28 | state.wire77;
		state.wire77 = state.wire33 ^ state.wire77;
		// wire58 is read here and in the wire124 merge with the value it had when process was
		// called. It is only overwritten once wire88 is ready.
		state.wire33 = state.wire58 & ~(state.wire77);

		state.wire33 = state.wire70 ^ state.wire33;
		state.wire63 = state.wire33 ^ state.wire63;
		state.wire33 = state.wire31 & ~(state.wire63);
		state.wire112 = state.wire39 & ~(state.wire33);
		state.wire17 = state.wire33 ^ state.wire39;
		state.wire17 = state.wire17 & ~(state.wire55);
		state.wire103 = state.wire39 & state.wire33;
		state.wire103 = state.wire103 & ~(state.wire55);
		state.wire103 = state.wire33 ^ state.wire103;
		// wire101 = wire31 & ~wire33, so wire104 = wire101 ^ (wire39 & ~wire101) reduces to
		// wire101 | wire39. wire101 is then reused for wire55 | (wire39 & ~wire101).
		state.wire101 = state.wire31 & ~(state.wire33);
		state.wire104 = state.wire39 & ~(state.wire101);
		state.wire104 = state.wire101 ^ state.wire104;
		state.wire101 = state.wire39 & ~(state.wire101);
		state.wire101 = state.wire55 | state.wire101;
		state.wire1 = state.wire39 & ~(state.wire33);
		state.wire98 = state.wire63 ^ state.wire31;
		state.wire25 = state.wire39 & state.wire98;
		state.wire25 = state.wire33 ^ state.wire25;
		state.wire142 = state.wire39 & state.wire98;
		state.wire67 = state.wire98 ^ state.wire39;
		state.wire67 = state.wire67 & ~(state.wire55);
		state.wire112 = state.wire98 ^ state.wire112;
		state.wire101 = state.wire112 ^ state.wire101;
		state.wire98 = state.wire39 & ~(state.wire98);
		state.wire98 = state.wire33 ^ state.wire98;
		state.wire48 = state.wire98 ^ state.wire48;
		state.wire48 = state.wire47 & ~(state.wire48);
		state.wire98 = state.wire63 & state.wire31;
		state.wire98 = state.wire39 & state.wire98;
		state.wire98 = state.wire31 ^ state.wire98;
		state.wire98 = state.wire55 | state.wire98;
		state.wire33 = state.wire39 & ~(state.wire63);
		state.wire98 = state.wire33 ^ state.wire98;
		// wire12 is updated a second time here. Reads after this point, such as wire12 & wire4
		// further down, see the new value.
		state.wire124 = state.wire63 & ~(state.wire124);
		state.wire124 = state.wire64 ^ state.wire124;
		state.wire12 = state.wire124 ^ state.wire12;
		state.wire164 = state.wire164 & ~(state.wire63);
		state.wire164 = state.wire86 ^ state.wire164;
		// wire30 takes its second new value here. Terms formed after this point from wire30,
		// wire60 and wire22 read this value, while the earlier wire38 and wire60 terms used the
		// previous one.
		state.wire30 = state.wire164 ^ state.wire30;
		state.wire164 = state.wire63 | state.wire31;
		state.wire118 = state.wire164 ^ state.wire118;
		state.wire124 = state.wire55 & ~(state.wire118);
		state.wire124 = state.wire104 ^ state.wire124;
		state.wire124 = state.wire47 & ~(state.wire124);
		state.wire118 = state.wire55 | state.wire118;
		state.wire64 = state.wire55 & ~(state.wire164);
		state.wire64 = state.wire112 ^ state.wire64;
		state.wire64 = state.wire47 & state.wire64;
		state.wire112 = state.wire39 & state.wire63;
		state.wire111 = state.wire63 & ~(state.wire111);
		state.wire111 = state.wire86 ^ state.wire111;
		// After wire26 is updated, it is split against wire34, which holds the value folded in
		// earlier: wire86 = wire34 ^ wire26, wire33 = wire34 & wire26, wire162 = wire34 & ~wire26,
		// and wire114 = wire26 | wire162, which equals wire92 = wire26 | wire34.
		state.wire26 = state.wire111 ^ state.wire26;
		state.wire111 = state.wire50 & state.wire26;
		state.wire86 = state.wire34 ^ state.wire26;
		state.wire33 = state.wire34 & state.wire26;
		state.wire162 = state.wire34 & ~(state.wire26);
		state.wire114 = state.wire26 | state.wire162;
		state.wire160 = state.wire26 & ~(state.wire34);
		state.wire92 = state.wire26 | state.wire34;
		// a ^ (b & ~a) equals a | b, so wire68 becomes wire63 | wire39.
		state.wire68 = state.wire39 & ~(state.wire63);
		state.wire68 = state.wire63 ^ state.wire68;
		state.wire116 = state.wire68 & ~(state.wire55);
		// wire158 still carries the wire151 and wire96 terms from the first half of the pass. It
		// is narrowed by wire63 here and merged with wire18 into wire40.
		state.wire158 = state.wire63 & state.wire158;
		state.wire158 = state.wire18 ^ state.wire158;
		state.wire40 = state.wire158 ^ state.wire40;
		state.wire123 = state.wire63 ^ state.wire123;
		state.wire91 = state.wire123 ^ state.wire91;
		state.wire67 = state.wire123 ^ state.wire67;
		state.wire67 = state.wire47 & state.wire67;
		state.wire67 = state.wire91 ^ state.wire67;
		state.wire91 = state.wire63 & ~(state.wire31);
		state.wire142 = state.wire91 ^ state.wire142;
		state.wire17 = state.wire142 ^ state.wire17;
		state.wire48 = state.wire17 ^ state.wire48;
		state.wire125 = state.wire91 ^ state.wire125;
		state.wire125 = state.wire125 & ~(state.wire55);
		state.wire125 = state.wire25 ^ state.wire125;
		state.wire125 = state.wire47 & state.wire125;
		state.wire125 = state.wire103 ^ state.wire125;
		// ORing with wire89 forces ones wherever wire89 is set before the merge into wire8. The
		// later wire124 and wire118 chains use & ~wire89 instead, which keeps their terms only
		// where wire89 is 0.
		state.wire125 = state.wire89 | state.wire125;

		state.wire112 = state.wire91 ^ state.wire112;
		state.wire112 = state.wire47 & ~(state.wire112);
		state.wire112 = state.wire101 ^ state.wire112;
		state.wire125 = state.wire112 ^ state.wire125;
		state.wire8 = state.wire125 ^ state.wire8;
		// a ^ (b & a) equals a & ~b, so wire125 starts as wire91 & ~wire39.
		state.wire125 = state.wire39 & state.wire91;
		state.wire125 = state.wire91 ^ state.wire125;
		state.wire125 = state.wire125 & ~(state.wire55);
		state.wire125 = state.wire164 ^ state.wire125;
		state.wire124 = state.wire125 ^ state.wire124;
		state.wire124 = state.wire124 & ~(state.wire89);
		state.wire124 = state.wire48 ^ state.wire124;
		state.wire124 = state.wire124 ^ state.wire58;
		state.wire1 = state.wire91 ^ state.wire1;
		state.wire116 = state.wire1 ^ state.wire116;
		state.wire64 = state.wire116 ^ state.wire64;
		state.wire91 = state.wire31 | state.wire91;
		state.wire116 = state.wire91 ^ state.wire39;
		state.wire116 = state.wire116 & ~(state.wire55);
		state.wire116 = state.wire68 ^ state.wire116;
		state.wire116 = state.wire47 & ~(state.wire116);
		state.wire116 = state.wire98 ^ state.wire116;
		state.wire116 = state.wire89 | state.wire116;
		state.wire116 = state.wire67 ^ state.wire116;
		// wire60 takes its new value here. wire116 = wire60 ^ (wire30 | wire60) reduces to wire30
		// & ~wire60, and wire67, wire68 and wire48 each take wire60 & ~wire30.
		state.wire60 = state.wire116 ^ state.wire60;
		state.wire116 = state.wire30 | state.wire60;
		state.wire116 = state.wire60 ^ state.wire116;
		state.wire67 = state.wire60 & ~(state.wire30);
		state.wire98 = state.wire60 & ~(state.wire122);
		state.wire68 = state.wire60 & ~(state.wire30);
		state.wire1 = state.wire30 | state.wire60;
		state.wire48 = state.wire60 & ~(state.wire30);
		state.wire91 = state.wire39 & state.wire91;
		state.wire91 = state.wire164 ^ state.wire91;
		state.wire118 = state.wire91 ^ state.wire118;
		state.wire118 = state.wire47 & state.wire118;
		state.wire91 = state.wire55 | state.wire91;
		state.wire91 = state.wire104 ^ state.wire91;
		state.wire118 = state.wire91 ^ state.wire118;
		state.wire118 = state.wire118 & ~(state.wire89);
		state.wire118 = state.wire64 ^ state.wire118;
		state.wire10 = state.wire118 ^ state.wire10;
		// wire77 still holds the value built from wire146, wire28 and wire33. It is narrowed by
		// wire58 and folded into wire53, which drives the block that follows.
		state.wire77 = state.wire77 & ~(state.wire58);
		state.wire77 = state.wire70 ^ state.wire77;
		state.wire53 = state.wire77 ^ state.wire53;
		state.wire77 = state.wire29 ^ state.wire53;
		state.wire77 = state.wire77 & ~(state.wire37);
		state.wire70 = state.wire53 & state.wire110;
		state.wire70 = state.wire70 & ~(state.wire37);
		state.wire118 = state.wire53 & state.wire145;
		state.wire118 = state.wire78 ^ state.wire118;
		state.wire118 = state.wire118 & ~(state.wire37);
		// a ^ (b & a) equals a & ~b, so wire64 becomes wire78 & ~wire53.
		state.wire64 = state.wire53 & state.wire78;
		state.wire64 = state.wire78 ^ state.wire64;
		state.wire91 = state.wire53 & ~(state.wire29);
		state.wire91 = state.wire91 & state.wire37;
		state.wire104 = state.wire53 & ~(state.wire45);
		state.wire113 = state.wire104 ^ state.wire113;
		state.wire113 = state.wire61 & state.wire113;
		state.wire104 = state.wire53 & ~(state.wire45);
		state.wire104 = state.wire94 ^ state.wire104;
		state.wire118 = state.wire104 ^ state.wire118;
		state.wire113 = state.wire118 ^ state.wire113;
		state.wire113 = state.wire113 | state.wire7;
		state.wire118 = state.wire95 ^ state.wire53;
		state.wire118 = state.wire118 ^ state.wire37;
		// a ^ (b & ~a) equals a | b, so wire104 is wire29 | wire53 before the wire37 and wire61
		// steps.
		state.wire104 = state.wire53 & ~(state.wire29);
		state.wire104 = state.wire29 ^ state.wire104;
		state.wire164 = state.wire104 & ~(state.wire37);
		state.wire164 = state.wire78 ^ state.wire164;
		state.wire104 = state.wire37 | state.wire104;
		state.wire104 = state.wire53 ^ state.wire104;
		state.wire104 = state.wire61 & state.wire104;
		state.wire104 = state.wire164 ^ state.wire104;
		state.wire113 = state.wire104 ^ state.wire113;
		// wire2 takes its new value here. The read of wire2 at the start of the pass used the
		// value it had when process was called.
		state.wire2 = state.wire113 ^ state.wire2;
		state.wire113 = state.wire2 & ~(state.wire149);
		state.wire104 = state.wire2 & ~(state.wire149);
		state.wire164 = state.wire162 & state.wire2;
		state.wire164 = state.wire10 | state.wire164;
		// a ^ (a & ~b) equals a & b, so wire125 becomes wire2 & wire149.
		state.wire125 = state.wire2 & ~(state.wire149);
		state.wire125 = state.wire2 ^ state.wire125;
		state.wire112 = state.wire86 & ~(state.wire2);
		state.wire101 = state.wire2 & ~(state.wire160);
		state.wire101 = state.wire101 & ~(state.wire10);
		state.wire103 = state.wire53 & ~(state.wire29);
		state.wire103 = state.wire110 ^ state.wire103;
		state.wire73 = state.wire103 ^ state.wire73;
		state.wire73 = state.wire61 & state.wire73;
		state.wire103 = state.wire53 & state.wire110;
		state.wire103 = state.wire78 ^ state.wire103;
		state.wire25 = state.wire53 & state.wire45;
		state.wire91 = state.wire25 ^ state.wire91;
		state.wire91 = state.wire61 & state.wire91;
		state.wire91 = state.wire70 ^ state.wire91;
		state.wire91 = state.wire7 | state.wire91;
		state.wire25 = state.wire37 | state.wire25;
		state.wire25 = state.wire64 ^ state.wire25;
		state.wire73 = state.wire25 ^ state.wire73;
		state.wire95 = state.wire53 & state.wire95;
		state.wire95 = state.wire29 ^ state.wire95;
		state.wire69 = state.wire95 ^ state.wire69;
		state.wire69 = state.wire61 & ~(state.wire69);
		state.wire145 = state.wire145 ^ state.wire53;
		state.wire95 = state.wire53 & ~(state.wire110);
		state.wire95 = state.wire143 ^ state.wire95;
		state.wire95 = state.wire37 & ~(state.wire95);
		state.wire95 = state.wire103 ^ state.wire95;
		state.wire87 = state.wire95 ^ state.wire87;
		state.wire91 = state.wire87 ^ state.wire91;
		// wire4 takes its new value here; the wire12 block above read the value it had when
		// process was called. wire87 = wire4 & wire26 and wire143 = wire4 & ~wire26 then split it
		// against wire26.
		state.wire4 = state.wire91 ^ state.wire4;
		state.wire91 = state.wire12 & state.wire4;
		state.wire87 = state.wire4 & state.wire26;
		state.wire95 = state.wire50 & state.wire87;
		state.wire111 = state.wire87 ^ state.wire111;
		// wire25 = wire4 & ~wire143 reduces to wire4 & wire26, the same value as wire87. Example:
		// wire4 = 1100 and wire26 = 1010 give wire143 = 0100 and wire25 = 1000.
		state.wire143 = state.wire4 & ~(state.wire26);
		state.wire25 = state.wire4 & ~(state.wire143);
		state.wire64 = state.wire50 & ~(state.wire25);
		state.wire70 = state.wire50 & ~(state.wire143);
		state.wire17 = state.wire50 & state.wire143;
		state.wire142 = state.wire50 & state.wire143;
		state.wire123 = state.wire50 & state.wire143;
		state.wire123 = state.wire26 ^ state.wire123;
		state.wire95 = state.wire143 ^ state.wire95;
		state.wire158 = state.wire50 & state.wire143;
		state.wire143 = state.wire50 & ~(state.wire143);
		state.wire143 = state.wire26 ^ state.wire143;
		// a ^ (b & ~a) equals a | b, so wire18 becomes wire4 | wire50.
		state.wire18 = state.wire50 & ~(state.wire4);
		state.wire18 = state.wire4 ^ state.wire18;
		state.wire140 = state.wire26 ^ state.wire4;
		state.wire70 = state.wire140 ^ state.wire70;
		state.wire120 = state.wire50 & ~(state.wire140);
		state.wire120 = state.wire87 ^ state.wire120;
		state.wire87 = state.wire50 & state.wire140;
		state.wire87 = state.wire25 ^ state.wire87;
		state.wire25 = state.wire26 | state.wire4;
		state.wire158 = state.wire25 ^ state.wire158;
		state.wire64 = state.wire25 ^ state.wire64;
		state.wire141 = state.wire50 & ~(state.wire4);
		state.wire141 = state.wire140 ^ state.wire141;
		state.wire79 = state.wire50 & ~(state.wire4);
		state.wire79 = state.wire25 ^ state.wire79;
		// wire25 is reused for wire26 & ~wire4, so wire137 = wire25 | wire4 equals wire26 | wire4.
		state.wire25 = state.wire26 & ~(state.wire4);
		state.wire147 = state.wire50 & state.wire25;
		state.wire142 = state.wire25 ^ state.wire142;
		state.wire137 = state.wire25 | state.wire4;
		state.wire128 = state.wire50 & state.wire137;
		state.wire128 = state.wire140 ^ state.wire128;
		state.wire131 = state.wire50 & state.wire137;
		state.wire131 = state.wire26 ^ state.wire131;
		state.wire154 = state.wire53 & ~(state.wire94);
		state.wire154 = state.wire78 ^ state.wire154;
		state.wire154 = state.wire37 | state.wire154;
		state.wire154 = state.wire103 ^ state.wire154;
		state.wire69 = state.wire154 ^ state.wire69;
		state.wire69 = state.wire69 & ~(state.wire7);
		state.wire69 = state.wire73 ^ state.wire69;
		state.wire16 = state.wire69 ^ state.wire16;
		// a ^ (b & ~a) equals a | b, so wire69 becomes wire32 | wire16. wire73 keeps wire16 &
		// ~wire32, and wire103 keeps the overlap.
		state.wire69 = state.wire16 & ~(state.wire32);
		state.wire69 = state.wire32 ^ state.wire69;
		state.wire73 = state.wire16 & ~(state.wire32);
		state.wire154 = state.wire32 ^ state.wire16;

		state.wire103 = state.wire16 & state.wire32;
		state.wire94 = state.wire53 & ~(state.wire94);
		state.wire94 = state.wire110 ^ state.wire94;
		state.wire77 = state.wire94 ^ state.wire77;
		state.wire94 = state.wire61 & ~(state.wire77);
		state.wire94 = state.wire118 ^ state.wire94;
		state.wire77 = state.wire61 & state.wire77;
		state.wire118 = state.wire45 ^ state.wire53;
		state.wire118 = state.wire118 & ~(state.wire37);
		state.wire118 = state.wire145 ^ state.wire118;
		state.wire77 = state.wire118 ^ state.wire77;
		state.wire77 = state.wire77 & ~(state.wire7);
		state.wire77 = state.wire94 ^ state.wire77;
		state.wire22 = state.wire77 ^ state.wire22;
		// wire22 has just been updated. wire77 = wire60 | wire22, so wire94 = wire77 & ~wire60
		// reduces to wire22 & ~wire60 before the OR with wire30.
		state.wire77 = state.wire60 | state.wire22;

		state.wire48 = state.wire77 ^ state.wire48;
		state.wire94 = state.wire77 & ~(state.wire60);
		state.wire94 = state.wire30 | state.wire94;
		state.wire118 = state.wire22 & state.wire60;
		state.wire145 = state.wire30 | state.wire118;
		state.wire145 = state.wire77 ^ state.wire145;

		state.wire110 = state.wire30 | state.wire118;
		// wire78 = wire60 & ~(wire22 & wire60) reduces to wire60 & ~wire22. wire82 = wire22 ^
		// wire60 seeds wire81 and wire102.
		state.wire78 = state.wire60 & ~(state.wire118);
		state.wire132 = state.wire78 ^ state.wire30;
		state.wire68 = state.wire22 ^ state.wire68;
		state.wire82 = state.wire22 ^ state.wire60;
		state.wire81 = state.wire30 | state.wire82;
		state.wire81 = state.wire118 ^ state.wire81;
		state.wire102 = state.wire82 & ~(state.wire30);
		state.wire102 = state.wire77 ^ state.wire102;
		state.wire77 = state.wire22 & ~(state.wire60);
		state.wire110 = state.wire77 ^ state.wire110;
		// wire56, wire119 and wire77 each take wire77 & ~wire30. wire77 must be the last of them,
		// since it overwrites the shared input.
		state.wire56 = state.wire77 & ~(state.wire30);
		state.wire56 = state.wire60 ^ state.wire56;
		state.wire119 = state.wire77 & ~(state.wire30);
		state.wire77 = state.wire77 & ~(state.wire30);
		state.wire77 = state.wire82 ^ state.wire77;
		// wire146 here is the value rewritten in the wire12 block. The chain yields wire88 and,
		// through wire58 and wire129, the new wire49.
		state.wire88 = state.wire146 ^ state.wire88;
		state.wire88 = state.wire28 | state.wire88;
		state.wire88 = state.wire80 ^ state.wire88;
		state.wire80 = state.wire58 & ~(state.wire88);
		state.wire80 = state.wire129 ^ state.wire80;
		state.wire49 = state.wire80 ^ state.wire49;
		// Each of these terms is ORed or AND-NOTed with wire49 and then combined with wire134.
		// wire134 is still the value it had when process was called, because it is rewritten only
		// near the end.
		state.wire138 = state.wire49 | state.wire138;
		state.wire138 = state.wire99 ^ state.wire138;
		state.wire138 = state.wire134 | state.wire138;
		state.wire72 = state.wire49 | state.wire72;
		state.wire72 = state.wire127 ^ state.wire72;
		state.wire150 = state.wire49 | state.wire150;
		state.wire150 = state.wire66 ^ state.wire150;
		state.wire150 = state.wire150 & ~(state.wire134);
		state.wire144 = state.wire144 & ~(state.wire49);
		state.wire144 = state.wire100 ^ state.wire144;
		state.wire74 = state.wire49 | state.wire74;
		state.wire74 = state.wire106 ^ state.wire74;
		state.wire74 = state.wire134 | state.wire74;
		state.wire74 = state.wire144 ^ state.wire74;
		state.wire14 = state.wire74 ^ state.wire14;
		// wire14 has just been updated. wire1 still holds wire30 | wire60 from the step after
		// wire60 changed, so wire144 keeps those bits where wire14 is 0.
		state.wire74 = state.wire14 | state.wire30;
		state.wire144 = state.wire1 & ~(state.wire14);
		state.wire155 = state.wire49 | state.wire155;
		state.wire155 = state.wire163 ^ state.wire155;
		state.wire138 = state.wire155 ^ state.wire138;
		// wire0 takes its new value here, and every following read sees it. wire155, wire163,
		// wire66, wire127 and wire99 each start from wire54 & ~wire0, while wire106 and wire100
		// start from wire54 & wire0.
		state.wire0 = state.wire138 ^ state.wire0;
		state.wire138 = state.wire32 & ~(state.wire0);
		state.wire138 = state.wire8 & ~(state.wire138);
		state.wire155 = state.wire54 & ~(state.wire0);
		state.wire163 = state.wire54 & ~(state.wire0);
		state.wire106 = state.wire54 & state.wire0;
		state.wire100 = state.wire54 & state.wire0;
		state.wire100 = state.wire30 & ~(state.wire100);
		state.wire66 = state.wire54 & ~(state.wire0);
		state.wire73 = state.wire0 & state.wire73;
		state.wire154 = state.wire154 & ~(state.wire0);
		state.wire127 = state.wire54 & ~(state.wire0);
		state.wire127 = state.wire127 & state.wire30;
		state.wire99 = state.wire54 & ~(state.wire0);
		state.wire13 = state.wire13 & ~(state.wire49);
		state.wire13 = state.wire153 ^ state.wire13;
		state.wire13 = state.wire134 | state.wire13;
		state.wire13 = state.wire72 ^ state.wire13;
		state.wire36 = state.wire13 ^ state.wire36;
		state.wire151 = state.wire151 & ~(state.wire49);
		state.wire151 = state.wire126 ^ state.wire151;
		state.wire150 = state.wire151 ^ state.wire150;
		// wire105 takes its new value here. The block that follows also reads wire160, wire114,
		// wire92, wire86, wire162 and wire33 as they were split from wire34 and wire26, since none
		// of them has been written since that split.
		state.wire105 = state.wire150 ^ state.wire105;
		state.wire150 = state.wire105 & state.wire160;
		state.wire150 = state.wire150 & ~(state.wire2);

		state.wire151 = state.wire160 ^ state.wire105;
		state.wire151 = state.wire2 | state.wire151;
		state.wire126 = state.wire105 & state.wire34;
		state.wire126 = state.wire33 ^ state.wire126;
		state.wire33 = state.wire126 & ~(state.wire2);
		state.wire13 = state.wire105 & state.wire114;
		state.wire13 = state.wire2 | state.wire13;
		state.wire72 = state.wire105 & ~(state.wire92);
		state.wire72 = state.wire86 ^ state.wire72;
		state.wire112 = state.wire72 ^ state.wire112;
		state.wire112 = state.wire112 & ~(state.wire10);
		state.wire112 = state.wire150 ^ state.wire112;
		state.wire150 = state.wire105 & ~(state.wire34);
		state.wire150 = state.wire86 ^ state.wire150;
		state.wire13 = state.wire150 ^ state.wire13;
		// a ^ (b & a) equals a & ~b, so wire150 becomes wire34 & ~wire105 before the OR with
		// wire2.
		state.wire150 = state.wire105 & state.wire34;
		state.wire150 = state.wire34 ^ state.wire150;
		state.wire150 = state.wire2 | state.wire150;
		state.wire162 = state.wire105 & state.wire162;
		state.wire151 = state.wire162 ^ state.wire151;
		state.wire151 = state.wire151 | state.wire10;
		state.wire162 = state.wire105 & state.wire34;
		state.wire162 = state.wire160 ^ state.wire162;
		state.wire162 = state.wire162 & ~(state.wire2);
		state.wire162 = state.wire126 ^ state.wire162;
		state.wire162 = state.wire162 & ~(state.wire10);
		state.wire162 = state.wire13 ^ state.wire162;
		// wire13 is reused only after its previous value has been merged into wire162. It now
		// holds wire10 & (wire2 | wire105).
		state.wire13 = state.wire2 | state.wire105;
		state.wire13 = state.wire10 & state.wire13;
		state.wire126 = state.wire105 & ~(state.wire86);
		state.wire126 = state.wire34 ^ state.wire126;
		state.wire153 = state.wire2 | state.wire126;
		state.wire80 = state.wire105 & ~(state.wire34);
		state.wire80 = state.wire2 | state.wire80;
		state.wire80 = state.wire126 ^ state.wire80;
		state.wire92 = state.wire105 & ~(state.wire92);
		state.wire92 = state.wire160 ^ state.wire92;
		state.wire126 = state.wire105 & state.wire160;
		state.wire126 = state.wire26 ^ state.wire126;
		state.wire126 = state.wire2 | state.wire126;
		state.wire126 = state.wire72 ^ state.wire126;
		state.wire101 = state.wire126 ^ state.wire101;
		state.wire126 = state.wire105 & ~(state.wire26);
		state.wire126 = state.wire86 ^ state.wire126;
		state.wire150 = state.wire126 ^ state.wire150;
		state.wire13 = state.wire150 ^ state.wire13;
		state.wire150 = state.wire10 | state.wire150;
		state.wire150 = state.wire80 ^ state.wire150;
		state.wire33 = state.wire126 ^ state.wire33;
		state.wire33 = state.wire33 | state.wire10;
		state.wire33 = state.wire92 ^ state.wire33;
		state.wire92 = state.wire105 & ~(state.wire160);
		state.wire92 = state.wire34 ^ state.wire92;
		state.wire92 = state.wire92 & ~(state.wire2);
		state.wire151 = state.wire92 ^ state.wire151;
		state.wire114 = state.wire105 & state.wire114;
		state.wire114 = state.wire160 ^ state.wire114;
		state.wire153 = state.wire114 ^ state.wire153;
		state.wire164 = state.wire153 ^ state.wire164;
		// wire58 is overwritten here using wire88, after its earlier value has been read. The
		// result goes through wire129 into wire35.
		state.wire58 = state.wire88 & ~(state.wire58);
		state.wire58 = state.wire129 ^ state.wire58;
		state.wire35 = state.wire58 ^ state.wire35;
		state.wire161 = state.wire35 | state.wire161;
		state.wire161 = state.wire133 ^ state.wire161;
		state.wire161 = state.wire161 & state.wire43;
		state.wire65 = state.wire65 & ~(state.wire35);
		state.wire65 = state.wire108 ^ state.wire65;
		state.wire75 = state.wire35 | state.wire75;
		state.wire75 = state.wire97 ^ state.wire75;
		// wire97 = wire19 & ~wire35, so wire108 = wire19 & ~wire97 reduces to wire19 & wire35.
		// wire58 and wire108 then both start from wire27 | wire108.
		state.wire97 = state.wire19 & ~(state.wire35);
		state.wire108 = state.wire19 & ~(state.wire97);
		state.wire133 = state.wire3 | state.wire108;
		state.wire58 = state.wire27 | state.wire108;
		state.wire108 = state.wire27 | state.wire108;
		state.wire108 = state.wire57 & state.wire108;

		// a ^ (a & ~b) equals a & b, so wire129 becomes wire97 & wire27 before it is gated by
		// wire57.
		state.wire129 = state.wire97 & ~(state.wire27);
		state.wire129 = state.wire97 ^ state.wire129;

		state.wire129 = state.wire57 & state.wire129;
		state.wire157 = state.wire157 & ~(state.wire35);
		state.wire157 = state.wire152 ^ state.wire157;
		state.wire161 = state.wire157 ^ state.wire161;
		// wire6 takes its new value here; the earlier OR and AND-NOT steps with wire6 used the
		// value it had when process was called. wire161 = wire122 ^ (wire6 | wire122) reduces to
		// wire6 & ~wire122.
		state.wire6 = state.wire161 ^ state.wire6;
		state.wire161 = state.wire6 | state.wire122;
		state.wire161 = state.wire122 ^ state.wire161;
		state.wire157 = state.wire161 & state.wire60;
		state.wire161 = state.wire161 & state.wire60;
		state.wire152 = state.wire60 & ~(state.wire6);
		state.wire152 = state.wire52 & ~(state.wire152);
		// wire88 = wire6 | wire122 is read by wire153 before it is widened with wire60, so the two
		// steps must keep this order.
		state.wire88 = state.wire6 | state.wire122;
		state.wire153 = state.wire88 & ~(state.wire60);

		state.wire88 = state.wire60 | state.wire88;

		state.wire114 = state.wire35 ^ state.wire27;
		state.wire114 = state.wire57 & state.wire114;

		// Where wire57 is 0, the third step gives 0 and the fourth gives wire19. The result is
		// then ORed with wire3, XORed with wire129, and cleared wherever wire11 is set.
		state.wire160 = state.wire35 & ~(state.wire27);
		state.wire160 = state.wire19 ^ state.wire160;
		state.wire160 = state.wire57 & ~(state.wire160);
		state.wire160 = state.wire19 ^ state.wire160;
		state.wire160 = state.wire3 | state.wire160;
		state.wire160 = state.wire129 ^ state.wire160;
		state.wire160 = state.wire160 & ~(state.wire11);
		state.wire130 = state.wire35 | state.wire130;
		state.wire130 = state.wire59 ^ state.wire130;
		state.wire130 = state.wire43 & ~(state.wire130);
		state.wire130 = state.wire65 ^ state.wire130;
		// wire135 takes its new value here. The AND-NOT steps that follow keep wire151, wire101
		// and wire125 only where wire135 is 0, and the OR steps force ones in wire112 and wire33
		// where it is 1, before the results are folded into wire39, wire45 and wire134.
		state.wire135 = state.wire130 ^ state.wire135;
		state.wire151 = state.wire151 & ~(state.wire135);
		state.wire151 = state.wire13 ^ state.wire151;
		state.wire39 = state.wire151 ^ state.wire39;
		state.wire101 = state.wire101 & ~(state.wire135);
		state.wire101 = state.wire164 ^ state.wire101;
		state.wire45 = state.wire101 ^ state.wire45;
		// wire101 is reused for wire2 & ~wire135 only after its previous value has been folded
		// into wire45.
		state.wire101 = state.wire2 & ~(state.wire135);
		state.wire112 = state.wire135 | state.wire112;
		state.wire112 = state.wire162 ^ state.wire112;
		state.wire134 = state.wire112 ^ state.wire134;
		state.wire33 = state.wire135 | state.wire33;
		state.wire33 = state.wire150 ^ state.wire33;
		state.wire33 = state.wire33 ^ state.wire43;
		state.wire125 = state.wire125 & ~(state.wire135);
		state.wire76 = state.wire35 | state.wire76;
		state.wire76 = state.wire107 ^ state.wire76;
		state.wire76 = state.wire76 & state.wire43;
		state.wire107 = state.wire35 ^ state.wire19;

		// wire159 takes wire35 ^ wire19. wire150 is read from it before wire159 is widened with
		// wire57.
		state.wire159 = state.wire107 ^ state.wire159;
		state.wire150 = state.wire159 ^ state.wire57;
		state.wire159 = state.wire57 | state.wire159;
		state.wire112 = state.wire35 & ~(state.wire19);
		state.wire162 = state.wire112 ^ state.wire27;
		state.wire162 = state.wire162 ^ state.wire57;
		state.wire93 = state.wire112 ^ state.wire93;
		state.wire108 = state.wire93 ^ state.wire108;
		state.wire108 = state.wire108 & ~(state.wire3);
		// wire164 and wire151 both take wire112 & ~wire27. Only the wire151 copy goes on to merge
		// with wire97.
		state.wire164 = state.wire112 & ~(state.wire27);
		state.wire151 = state.wire112 & ~(state.wire27);

		state.wire151 = state.wire97 ^ state.wire151;
		state.wire58 = state.wire112 ^ state.wire58;
		// wire57 is split by wire58: wire13 takes the bits where wire58 is 0, and wire58 then
		// keeps the bits where it is 1. wire13 has to be formed first, because the second step
		// overwrites wire58.
		state.wire13 = state.wire57 & ~(state.wire58);

		state.wire13 = state.wire151 ^ state.wire13;

		state.wire108 = state.wire13 ^ state.wire108;
		state.wire58 = state.wire57 & state.wire58;
		state.wire13 = state.wire35 & ~(state.wire27);
		state.wire13 = state.wire97 ^ state.wire13;

		state.wire114 = state.wire13 ^ state.wire114;

		state.wire114 = state.wire114 & ~(state.wire3);
		// wire35 & ~wire27 is formed again because the previous wire13 value has just been
		// consumed by wire114. This time it is inverted and masked by wire57.
		state.wire13 = state.wire35 & ~(state.wire27);

		state.wire13 = state.wire57 & ~(state.wire13);
		// These are the last writes of the pass. The state fields now hold the results, and a
		// later call starts from these values rather than from the ones this call began with.
		state.wire151 = state.wire27 | state.wire35;
		state.wire151 = state.wire97 ^ state.wire151;
		state.wire130 = state.wire151 | state.wire57;
	}
}
