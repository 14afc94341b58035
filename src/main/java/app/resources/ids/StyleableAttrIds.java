/*
 * Publishes fixed tables of integer attribute ids, each stored as an int[] set, together with int
 * constants that give the position of one attribute inside one set. Every field is a blank static
 * final assigned exactly once in the single static initializer, so all tables come into existence
 * together when the class is first initialized, for instance on the first read of any field. A
 * caller pairs an array with an index constant that carries the same name prefix:
 * ATTRS_01010034_7F030408[ATTRS_01010034_7F030408_INDEX_41] reads 2130904072, the last of that
 * set's 42 ids. The class declares no methods, and no code in it touches the arrays after the
 * static initializer has filled them.
 */
package app.resources.ids;

// Attribute id sets for styled views. Each set is named after the hex ids of its first and last
// attributes; each *_INDEX_n constant is the position of an attribute within that set.
public final class StyleableAttrIds {
    /**
     * Like every field below, this is a blank final with no initializer, so it is not a
     * compile-time constant. The static block supplies its value of 20, the field cannot be used
     * as a switch case label, and other classes read it at run time instead of copying the number
     * into their own code, which also triggers initialization of this class on the first read.
     * Position 20 of ATTRS_01010034_7F030408 holds 2130903219.
     */
    public static final int ATTRS_01010034_7F030408_INDEX_20;
    /**
     * ATTRS_7F030058_7F030059 has exactly two entries, so this index 0 and the index 1 declared
     * below cover the whole set. Index 0 reads 2130903128, which is 0x7F030058 and is also the
     * only entry of the separate one-element set ATTRS_7F030058.
     */
    public static final int ATTRS_7F030058_7F030059_INDEX_0;
    /**
     * The set ATTRS_01010220_7F030373 has three entries, and constants exist for positions 0, 1
     * and 2, so every slot has a name. Position 0 reads 16843296, which is 0x01010220 in hex, the
     * first id in the set's name. Position 2 reads 2130903923, which is 0x7F030373.
     */
    public static final int ATTRS_01010220_7F030373_INDEX_0;
    /**
     * Index declarations for different sets are interleaved, so the order of these lines says
     * nothing about position; only the number after INDEX_ does. In ATTRS_010100B3_7F030437, which
     * has 35 entries, position 13 reads 2130903566.
     */
    public static final int ATTRS_010100B3_7F030437_INDEX_13;
    /**
     * ATTRS_0101011F_7F0302C2 has eight entries, and each of positions 0 through 7 gets a
     * constant. Position 2 reads 2130903090, counting 16843039 at position 0 and 2130903076 at
     * position 1.
     */
    public static final int ATTRS_0101011F_7F0302C2_INDEX_2;
    /**
     * ATTRS_0101000E_7F0303A6 is the longest set here that has index constants, with 68 entries.
     * Its first seven entries are low-range ids, so position 20 falls in the run of high-range ids
     * and reads 2130903345.
     */
    public static final int ATTRS_0101000E_7F0303A6_INDEX_20;
    public static final int ATTRS_01010034_7F030408_INDEX_21;
    public static final int ATTRS_7F030058_7F030059_INDEX_1;
    public static final int ATTRS_01010220_7F030373_INDEX_1;
    /**
     * ATTRS_7F030152_7F03022D holds five ids, from 2130903378 to 2130903597. Position 0 reads
     * 2130903378, which is 0x7F030152 as the name says, and the constants for this set run from 0
     * to 3.
     */
    public static final int ATTRS_7F030152_7F03022D_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_14;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_3;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_21;
    public static final int ATTRS_01010034_7F030408_INDEX_22;
    public static final int ATTRS_01010220_7F030373_INDEX_2;
    public static final int ATTRS_7F030152_7F03022D_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_15;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_4;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_22;
    public static final int ATTRS_01010034_7F030408_INDEX_23;
    /**
     * ATTRS_0101000E_7F03044F has 17 entries. Position 0 reads 16842766 (0x0101000E), the same id
     * that opens ATTRS_0101000E_7F0303A6. Two sets can therefore begin alike and differ only
     * further on, which is why each name also carries the last id.
     */
    public static final int ATTRS_0101000E_7F03044F_INDEX_0;
    public static final int ATTRS_7F030152_7F03022D_INDEX_2;
    public static final int ATTRS_010100B3_7F030437_INDEX_16;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_5;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_23;
    public static final int ATTRS_01010034_7F030408_INDEX_24;
    public static final int ATTRS_0101000E_7F03044F_INDEX_1;
    /**
     * ATTRS_010100D4_7F030398 has 21 entries, six low-range ids followed by fifteen high-range
     * ones. Position 0 reads 16842964, and position 20, its highest constant, reads the last id,
     * 2130903960 (0x7F030398).
     */
    public static final int ATTRS_010100D4_7F030398_INDEX_0;
    public static final int ATTRS_7F030152_7F03022D_INDEX_3;
    public static final int ATTRS_010100B3_7F030437_INDEX_17;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_6;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_24;
    public static final int ATTRS_01010034_7F030408_INDEX_25;
    public static final int ATTRS_0101000E_7F03044F_INDEX_2;
    public static final int ATTRS_010100D4_7F030398_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_18;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_7;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_25;
    public static final int ATTRS_01010034_7F030408_INDEX_26;
    public static final int ATTRS_0101000E_7F03044F_INDEX_3;
    public static final int ATTRS_010100D4_7F030398_INDEX_2;
    /**
     * The two-entry set ATTRS_7F030085_7F030452 holds 2130903173 and 2130904146. The same two ids
     * sit at positions 0 and 2 of ATTRS_7F030085_7F030099_7F030452, so an index constant only
     * means something when used with the array whose name it carries.
     */
    public static final int ATTRS_7F030085_7F030452_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_19;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_26;
    public static final int ATTRS_01010034_7F030408_INDEX_27;
    public static final int ATTRS_0101000E_7F03044F_INDEX_4;
    public static final int ATTRS_010100D4_7F030398_INDEX_3;
    public static final int ATTRS_7F030085_7F030452_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_20;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_27;
    /**
     * ATTRS_0101011F_7F030366 has 22 entries. Position 0 reads 16843039, which also opens
     * ATTRS_0101011F_7F0302C2. Its last two entries, 2130903907 and 2130903910, make up the whole
     * of ATTRS_7F030363_7F030366.
     */
    public static final int ATTRS_0101011F_7F030366_INDEX_0;
    public static final int ATTRS_01010034_7F030408_INDEX_28;
    public static final int ATTRS_0101000E_7F03044F_INDEX_5;
    public static final int ATTRS_010100D4_7F030398_INDEX_4;
    public static final int ATTRS_010100B3_7F030437_INDEX_21;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_28;
    public static final int ATTRS_0101011F_7F030366_INDEX_1;
    public static final int ATTRS_01010034_7F030408_INDEX_29;
    public static final int ATTRS_0101000E_7F03044F_INDEX_6;
    public static final int ATTRS_010100D4_7F030398_INDEX_5;
    /**
     * Within ATTRS_7F030363_7F030366 the id 2130903907 is at position 0, while the same id is at
     * position 20 of ATTRS_0101011F_7F030366. Two constants with different numbers can therefore
     * refer to one id, each valid only for its own array.
     */
    public static final int ATTRS_7F030363_7F030366_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_22;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_29;
    public static final int ATTRS_0101011F_7F030366_INDEX_2;
    public static final int ATTRS_01010034_7F030408_INDEX_30;
    public static final int ATTRS_0101000E_7F03044F_INDEX_7;
    public static final int ATTRS_010100D4_7F030398_INDEX_6;
    public static final int ATTRS_7F030363_7F030366_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_23;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_30;
    public static final int ATTRS_0101011F_7F030366_INDEX_3;
    public static final int ATTRS_01010034_7F030408_INDEX_31;
    public static final int ATTRS_0101000E_7F03044F_INDEX_8;
    public static final int ATTRS_010100D4_7F030398_INDEX_7;
    public static final int ATTRS_010100B3_7F030437_INDEX_24;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_31;
    public static final int ATTRS_0101011F_7F030366_INDEX_4;
    public static final int ATTRS_01010034_7F030408_INDEX_32;
    public static final int ATTRS_0101000E_7F03044F_INDEX_9;
    public static final int ATTRS_010100D4_7F030398_INDEX_8;
    /**
     * ATTRS_010104B6_7F030281 and ATTRS_01010034_7F030281 both have three entries and share
     * positions 1 and 2, which hold 16844159 and 2130903681. Only position 0 differs: 16843958
     * here against 16842804 there.
     */
    public static final int ATTRS_010104B6_7F030281_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_25;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_32;
    public static final int ATTRS_0101011F_7F030366_INDEX_5;
    public static final int ATTRS_01010034_7F030408_INDEX_33;
    public static final int ATTRS_0101000E_7F03044F_INDEX_10;
    public static final int ATTRS_010100D4_7F030398_INDEX_9;
    public static final int ATTRS_010104B6_7F030281_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_26;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_33;
    public static final int ATTRS_0101011F_7F030366_INDEX_6;
    public static final int ATTRS_01010034_7F030408_INDEX_34;
    public static final int ATTRS_0101000E_7F03044F_INDEX_11;
    public static final int ATTRS_010100D4_7F030398_INDEX_10;
    public static final int ATTRS_010104B6_7F030281_INDEX_2;
    public static final int ATTRS_010100B3_7F030437_INDEX_27;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_34;
    public static final int ATTRS_0101011F_7F030366_INDEX_7;
    public static final int ATTRS_01010034_7F030408_INDEX_35;
    public static final int ATTRS_0101000E_7F03044F_INDEX_12;
    public static final int ATTRS_010100D4_7F030398_INDEX_11;
    /**
     * Position 30 of ATTRS_010100B3_7F030437 reads 2130903962. Positions 28 and 29 just before it
     * hold 2130903907 and 2130903910, and position 34, the highest constant for this 35-entry set,
     * reads 2130904119.
     */
    public static final int ATTRS_010100B3_7F030437_INDEX_30;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_35;
    public static final int ATTRS_0101011F_7F030366_INDEX_8;
    public static final int ATTRS_01010034_7F030408_INDEX_36;
    public static final int ATTRS_0101000E_7F03044F_INDEX_15;
    public static final int ATTRS_010100D4_7F030398_INDEX_12;
    public static final int ATTRS_01010034_7F030281_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_31;
    /**
     * ATTRS_01010095_7F030403 has 16 entries: twelve low-range ids followed by four high-range
     * ones. Position 0 reads 16842901, which is 0x01010095, and position 14 reads 2130904012.
     */
    public static final int ATTRS_01010095_7F030403_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_36;
    public static final int ATTRS_0101011F_7F030366_INDEX_9;
    public static final int ATTRS_01010034_7F030408_INDEX_37;
    public static final int ATTRS_0101000E_7F03044F_INDEX_16;
    public static final int ATTRS_010100D4_7F030398_INDEX_13;
    public static final int ATTRS_01010034_7F030281_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_32;
    public static final int ATTRS_01010095_7F030403_INDEX_1;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_37;
    public static final int ATTRS_0101011F_7F030366_INDEX_10;
    /**
     * Position 39 of ATTRS_01010034_7F030408 reads 2130903917. The set has 42 entries, so the
     * highest valid position is 41.
     */
    public static final int ATTRS_01010034_7F030408_INDEX_39;
    public static final int ATTRS_010100D4_7F030398_INDEX_14;
    public static final int ATTRS_01010034_7F030281_INDEX_2;
    public static final int ATTRS_010100B3_7F030437_INDEX_33;
    public static final int ATTRS_01010095_7F030403_INDEX_2;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_38;
    public static final int ATTRS_0101011F_7F030366_INDEX_11;
    public static final int ATTRS_01010034_7F030408_INDEX_40;
    /**
     * ATTRS_7F030058 holds a single id, so 0 is its only valid position. Any other index used on
     * it throws ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_7F030058_INDEX_0;
    public static final int ATTRS_010100D4_7F030398_INDEX_15;
    public static final int ATTRS_010100B3_7F030437_INDEX_34;
    public static final int ATTRS_01010095_7F030403_INDEX_3;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_39;
    public static final int ATTRS_0101011F_7F030366_INDEX_12;
    public static final int ATTRS_01010034_7F030408_INDEX_41;
    public static final int ATTRS_010100D4_7F030398_INDEX_16;
    public static final int ATTRS_01010095_7F030403_INDEX_4;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_40;
    public static final int ATTRS_0101011F_7F030366_INDEX_13;
    /**
     * Both positions of the two-entry set ATTRS_7F03021D_7F030282 have constants: 0 reads
     * 2130903581 and 1 reads 2130903682.
     */
    public static final int ATTRS_7F03021D_7F030282_INDEX_0;
    public static final int ATTRS_010100D4_7F030398_INDEX_19;
    /**
     * ATTRS_7F030295_7F030422 has five entries, all in the high range, with constants for
     * positions 0 to 4. Position 0 reads 2130903701, which is 0x7F030295, and position 4 reads
     * 2130904098, which is 0x7F030422.
     */
    public static final int ATTRS_7F030295_7F030422_INDEX_0;
    public static final int ATTRS_01010095_7F030403_INDEX_5;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_41;
    public static final int ATTRS_0101011F_7F030366_INDEX_14;
    /**
     * ATTRS_7F0300A0_7F030376 has seven entries with constants 0 to 6. Its ids 2130903900 and
     * 2130903926, at positions 4 and 6, also appear in ATTRS_7F03009F_7F030376, where they sit at
     * positions 1 and 2.
     */
    public static final int ATTRS_7F0300A0_7F030376_INDEX_0;
    public static final int ATTRS_7F03021D_7F030282_INDEX_1;
    public static final int ATTRS_010100D4_7F030398_INDEX_20;
    public static final int ATTRS_7F030295_7F030422_INDEX_1;
    public static final int ATTRS_01010095_7F030403_INDEX_6;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_42;
    public static final int ATTRS_0101011F_7F030366_INDEX_15;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_1;
    public static final int ATTRS_7F030295_7F030422_INDEX_2;
    public static final int ATTRS_01010095_7F030403_INDEX_7;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_43;
    public static final int ATTRS_0101011F_7F030366_INDEX_16;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_2;
    /**
     * The three-entry set ATTRS_7F03009F_7F030376 starts with 2130903199. That is one below the
     * 2130903200 that opens ATTRS_7F0300A0_7F030376, so the two names differ only in their first
     * id even though the sets differ in length.
     */
    public static final int ATTRS_7F03009F_7F030376_INDEX_0;
    public static final int ATTRS_7F030295_7F030422_INDEX_3;
    public static final int ATTRS_01010095_7F030403_INDEX_8;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_44;
    public static final int ATTRS_0101011F_7F030366_INDEX_17;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_3;
    public static final int ATTRS_7F03009F_7F030376_INDEX_1;
    public static final int ATTRS_7F030295_7F030422_INDEX_4;
    public static final int ATTRS_01010095_7F030403_INDEX_9;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_45;
    public static final int ATTRS_0101011F_7F030366_INDEX_18;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_4;
    /**
     * ATTRS_01010109_7F0301CF has three entries: two low-range ids, 16843017 and 16843264,
     * followed by 2130903503 at position 2.
     */
    public static final int ATTRS_01010109_7F0301CF_INDEX_0;
    public static final int ATTRS_7F03009F_7F030376_INDEX_2;
    /**
     * The single entry of ATTRS_7F0302B8 is 2130903736, which also sits at position 1 of
     * ATTRS_7F0300C8_7F03035D. Each array holds its own copy of the number, so writing to one
     * array would leave the other unchanged.
     */
    public static final int ATTRS_7F0302B8_INDEX_0;
    public static final int ATTRS_01010095_7F030403_INDEX_10;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_46;
    public static final int ATTRS_0101011F_7F030366_INDEX_19;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_5;
    public static final int ATTRS_01010109_7F0301CF_INDEX_1;
    public static final int ATTRS_01010095_7F030403_INDEX_12;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_47;
    public static final int ATTRS_0101011F_7F030366_INDEX_20;
    public static final int ATTRS_7F0300A0_7F030376_INDEX_6;
    public static final int ATTRS_01010109_7F0301CF_INDEX_2;
    /**
     * The constants for ATTRS_0101020D_7F030470, a ten-entry set, start here at position 1.
     * Position 0 holds 16843277, which is 0x0101020D, position 1 reads 2130903363, and position 9
     * reads the last id, 2130904176.
     */
    public static final int ATTRS_0101020D_7F030470_INDEX_1;
    public static final int ATTRS_01010095_7F030403_INDEX_14;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_48;
    public static final int ATTRS_0101020D_7F030470_INDEX_2;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_49;
    public static final int ATTRS_0101020D_7F030470_INDEX_3;
    /**
     * ATTRS_7F0303FE is a one-entry set holding 2130904062, so this constant can only be 0.
     */
    public static final int ATTRS_7F0303FE_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_50;
    /**
     * ATTRS_7F0300C7_7F0300CA holds just 2130903239 and 2130903242. A name gives the first and
     * last id, not a contiguous run, so the two ids between them are not members of this set.
     */
    public static final int ATTRS_7F0300C7_7F0300CA_INDEX_0;
    public static final int ATTRS_0101020D_7F030470_INDEX_4;
    public static final int ATTRS_7F030204_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_51;
    /**
     * Position 0 of ATTRS_01010034_7F030408 is declared here, far below the constants for its
     * positions 20 to 41. Position 0 reads 16842804, which is 0x01010034.
     */
    public static final int ATTRS_01010034_7F030408_INDEX_0;
    public static final int ATTRS_7F0300C7_7F0300CA_INDEX_1;
    public static final int ATTRS_0101020D_7F030470_INDEX_6;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_52;
    public static final int ATTRS_01010034_7F030408_INDEX_1;
    public static final int ATTRS_0101020D_7F030470_INDEX_7;
    public static final int ATTRS_7F03005F_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_1;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_53;
    public static final int ATTRS_01010034_7F030408_INDEX_2;
    /**
     * ATTRS_7F0300C8_7F03035D has three entries with constants 0 to 2. Position 2 reads
     * 2130903901, which is the 0x7F03035D from its name.
     */
    public static final int ATTRS_7F0300C8_7F03035D_INDEX_0;
    public static final int ATTRS_0101020D_7F030470_INDEX_8;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_2;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_54;
    public static final int ATTRS_01010034_7F030408_INDEX_3;
    public static final int ATTRS_7F0300C8_7F03035D_INDEX_1;
    public static final int ATTRS_0101020D_7F030470_INDEX_9;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_3;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_55;
    public static final int ATTRS_01010034_7F030408_INDEX_4;
    public static final int ATTRS_7F0300C8_7F03035D_INDEX_2;
    /**
     * ATTRS_7F030124_7F03012E has ten entries with constants 0 to 9. They run from 2130903332 to
     * 2130903342 but skip 2130903337, so from position 5 onward a position is one less than the
     * offset from the first id. For example, position 5 reads 2130903338, which is offset 6 from
     * the first id.
     */
    public static final int ATTRS_7F030124_7F03012E_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_4;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_56;
    /**
     * ATTRS_010100D4_7F030395 has eight entries, three low-range and then five high-range, with
     * constants 0 to 7. It shares its first id, 16842964, with ATTRS_010100D4_7F030398 but ends at
     * 2130903957 instead.
     */
    public static final int ATTRS_010100D4_7F030395_INDEX_0;
    public static final int ATTRS_01010034_7F030408_INDEX_5;
    /**
     * ATTRS_010101B7_7F030223 has ten entries, four low-range and then six high-range, with
     * constants 0 to 9. Its first four ids, 16843191 to 16843194, also occupy positions 1 to 4 of
     * ATTRS_010100D4_7F030398.
     */
    public static final int ATTRS_010101B7_7F030223_INDEX_0;
    public static final int ATTRS_7F030124_7F03012E_INDEX_1;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_5;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_59;
    public static final int ATTRS_010100D4_7F030395_INDEX_1;
    public static final int ATTRS_01010034_7F030408_INDEX_6;
    public static final int ATTRS_010101B7_7F030223_INDEX_1;
    public static final int ATTRS_7F030124_7F03012E_INDEX_2;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_6;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_60;
    public static final int ATTRS_010100D4_7F030395_INDEX_2;
    public static final int ATTRS_01010034_7F030408_INDEX_7;
    public static final int ATTRS_010101B7_7F030223_INDEX_2;
    /**
     * Position 0 of ATTRS_010100B3_7F030437 reads 16842931, the same id that forms the single
     * entry of ATTRS_010100B3.
     */
    public static final int ATTRS_010100B3_7F030437_INDEX_0;
    public static final int ATTRS_7F030124_7F03012E_INDEX_3;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_7;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_61;
    public static final int ATTRS_010100D4_7F030395_INDEX_3;
    public static final int ATTRS_01010034_7F030408_INDEX_8;
    public static final int ATTRS_010101B7_7F030223_INDEX_3;
    public static final int ATTRS_010100B3_7F030437_INDEX_1;
    public static final int ATTRS_7F030124_7F03012E_INDEX_4;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_8;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_62;
    public static final int ATTRS_010100D4_7F030395_INDEX_4;
    public static final int ATTRS_01010034_7F030408_INDEX_9;
    public static final int ATTRS_010101B7_7F030223_INDEX_4;
    public static final int ATTRS_010100B3_7F030437_INDEX_2;
    public static final int ATTRS_7F030124_7F03012E_INDEX_5;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_9;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_63;
    public static final int ATTRS_010100D4_7F030395_INDEX_5;
    public static final int ATTRS_01010034_7F030408_INDEX_10;
    public static final int ATTRS_010101B7_7F030223_INDEX_5;
    public static final int ATTRS_010100B3_7F030437_INDEX_3;
    public static final int ATTRS_7F030124_7F03012E_INDEX_6;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_10;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_64;
    public static final int ATTRS_010100D4_7F030395_INDEX_6;
    public static final int ATTRS_01010034_7F030408_INDEX_11;
    public static final int ATTRS_010101B7_7F030223_INDEX_6;
    public static final int ATTRS_010100B3_7F030437_INDEX_4;
    public static final int ATTRS_7F030124_7F03012E_INDEX_7;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_11;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_65;
    public static final int ATTRS_010100D4_7F030395_INDEX_7;
    public static final int ATTRS_01010034_7F030408_INDEX_12;
    public static final int ATTRS_010101B7_7F030223_INDEX_7;
    public static final int ATTRS_010100B3_7F030437_INDEX_5;
    public static final int ATTRS_7F030124_7F03012E_INDEX_8;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_12;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_66;
    public static final int ATTRS_01010034_7F030408_INDEX_13;
    public static final int ATTRS_010101B7_7F030223_INDEX_8;
    public static final int ATTRS_010100B3_7F030437_INDEX_6;
    public static final int ATTRS_7F030124_7F03012E_INDEX_9;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_13;
    public static final int ATTRS_01010034_7F030408_INDEX_14;
    /**
     * ATTRS_7F030043_7F030046 holds four consecutive ids, 2130903107 to 2130903110. Position n
     * therefore reads 2130903107 plus n, for n from 0 to 3.
     */
    public static final int ATTRS_7F030043_7F030046_INDEX_0;
    public static final int ATTRS_010101B7_7F030223_INDEX_9;
    public static final int ATTRS_010100B3_7F030437_INDEX_7;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_14;
    /**
     * ATTRS_01010034_7F03017D has three entries with constants 0 to 2: one low-range id, 16842804,
     * followed by 2130903420 and 2130903421.
     */
    public static final int ATTRS_01010034_7F03017D_INDEX_0;
    /**
     * ATTRS_7F03027A_7F03027C consists of three consecutive ids, 2130903674 to 2130903676, so
     * position 2 reads 2130903676.
     */
    public static final int ATTRS_7F03027A_7F03027C_INDEX_0;
    public static final int ATTRS_01010034_7F030408_INDEX_15;
    public static final int ATTRS_7F030043_7F030046_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_8;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_15;
    public static final int ATTRS_01010034_7F03017D_INDEX_1;
    public static final int ATTRS_7F03027A_7F03027C_INDEX_1;
    public static final int ATTRS_01010034_7F030408_INDEX_16;
    public static final int ATTRS_7F030043_7F030046_INDEX_2;
    public static final int ATTRS_010100B3_7F030437_INDEX_9;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_16;
    public static final int ATTRS_01010034_7F03017D_INDEX_2;
    public static final int ATTRS_7F03027A_7F03027C_INDEX_2;
    public static final int ATTRS_01010034_7F030408_INDEX_17;
    public static final int ATTRS_7F030043_7F030046_INDEX_3;
    /**
     * This three-part name lists every id of its three-entry set. Position 1 reads 2130903193,
     * which is the middle id, 0x7F030099.
     */
    public static final int ATTRS_7F030085_7F030099_7F030452_INDEX_0;
    public static final int ATTRS_010100B3_7F030437_INDEX_10;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_17;
    public static final int ATTRS_01010034_7F030408_INDEX_18;
    public static final int ATTRS_7F030085_7F030099_7F030452_INDEX_1;
    public static final int ATTRS_010100B3_7F030437_INDEX_11;
    /**
     * Position 0 of ATTRS_0101011F_7F0302C2 reads 16843039, the only low-range id in that set;
     * every later position holds a high-range id.
     */
    public static final int ATTRS_0101011F_7F0302C2_INDEX_0;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_18;
    public static final int ATTRS_01010034_7F030408_INDEX_19;
    public static final int ATTRS_7F030085_7F030099_7F030452_INDEX_2;
    public static final int ATTRS_010100B3_7F030437_INDEX_12;
    public static final int ATTRS_0101011F_7F0302C2_INDEX_1;
    public static final int ATTRS_0101000E_7F0303A6_INDEX_19;
    /**
     * The array fields stay null until the static block reaches their assignments. Because that
     * block only stores literals and completes before class initialization finishes, code in other
     * classes never observes them unset. This set has 29 entries.
     */
    public static final int[] ATTRS_7F030041_7F03042E;
    /**
     * A set named by a single id holds exactly that one id; here the single entry is 16842931.
     */
    public static final int[] ATTRS_010100B3;
    public static final int[] ATTRS_0101013F;
    /**
     * NO_ATTRS has length zero, so no index is valid on it, and a loop over it runs zero times.
     */
    public static final int[] NO_ATTRS;
    /**
     * The middle id in this name sets this six-entry set apart from ATTRS_7F030041_7F03042E, which
     * has the same first and last ids. Its third entry, 2130903250, is the middle id, 0x7F0300D2.
     */
    public static final int[] ATTRS_7F030041_7F0300D2_7F03042E;
    public static final int[] ATTRS_7F030186_7F030203;
    public static final int[] ATTRS_010100F2_7F030374;
    /**
     * ATTRS_0101011C_0101030D and ATTRS_0101011C_0101030D_COPY are filled with the same six ids,
     * but by two separate new expressions, so they are distinct objects. Comparing them with ==
     * gives false while Arrays.equals gives true, and writing to one leaves the other unchanged.
     */
    public static final int[] ATTRS_0101011C_0101030D;
    public static final int[] ATTRS_010100D0_01010199;
    public static final int[] ATTRS_01010199_0101044B;
    public static final int[] ATTRS_010100D4_7F030395;
    public static final int[] ATTRS_7F03038F_7F030393;
    public static final int[] ATTRS_7F03027A_7F03027C;
    public static final int[] ATTRS_01010119_7F030420;
    public static final int[] ATTRS_01010142_7F03041D;
    public static final int[] ATTRS_01010034_01010393;
    public static final int[] ATTRS_01010034_7F030403;
    public static final int[] ATTRS_01010057_7F03046D;
    public static final int[] ATTRS_7F030042_7F030455;
    public static final int[] ATTRS_01010139_7F030441;
    public static final int[] ATTRS_7F03004A_7F030311;
    public static final int[] ATTRS_01010140_7F03020C;
    /**
     * Arrays are final only as references: any code that reads the field can still write its
     * elements, and every reader shares the same array. Callers therefore have to treat the
     * contents as read-only, or the index constants stop matching the ids they were written for.
     */
    public static final int[] ATTRS_0101011F_7F030366;
    public static final int[] ATTRS_7F03002C;
    public static final int[] ATTRS_0101013F_7F03011F;
    public static final int[] ATTRS_01010034_7F030408;
    public static final int[] ATTRS_7F0300A0_7F030376;
    public static final int[] ATTRS_7F0301FF_7F030202;
    public static final int[] ATTRS_7F0300C7_7F0300CA;
    public static final int[] ATTRS_7F0300C8_7F03035D;
    public static final int[] ATTRS_7F0300D6_7F03042F;
    public static final int[] ATTRS_7F030235_7F030236;
    public static final int[] ATTRS_010101A5_7F030228;
    public static final int[] ATTRS_01010107_7F030086;
    public static final int[] ATTRS_010100C4_7F03045B;
    public static final int[] ATTRS_010100C4_7F03027D;
    public static final int[] ATTRS_7F030111_7F030328;
    public static final int[] ATTRS_010100C4_7F030448;
    public static final int[] ATTRS_7F030227_7F030394;
    public static final int[] ATTRS_010100B3_7F030274;
    public static final int[] ATTRS_7F030038_7F0302CE;
    public static final int[] ATTRS_7F030036_7F03040F;
    public static final int[] ATTRS_7F030170;
    public static final int[] ATTRS_7F0300D5_7F030371;
    /**
     * ATTRS_7F030058_7F030059 and the one-entry ATTRS_7F030058 below begin with the same id. Each
     * still has its own index constants.
     */
    public static final int[] ATTRS_7F030058_7F030059;
    public static final int[] ATTRS_0101000E_7F03044F;
    public static final int[] ATTRS_7F030058;
    public static final int[] ATTRS_7F03021D_7F030282;
    public static final int[] ATTRS_7F0301C4_7F0301CA;
    public static final int[] ATTRS_01010532_7F03044D;
    public static final int[] ATTRS_01010109_7F0301CF;
    public static final int[] ATTRS_01010003_010100D0_010100D1;
    public static final int[] ATTRS_01010003_010100D1;
    public static final int[] ATTRS_0101019D_01010513;
    public static final int[] ATTRS_010101A5_01010514;
    public static final int[] ATTRS_7F03002F_7F03045D;
    public static final int[] ATTRS_7F030299_7F030314;
    public static final int[] ATTRS_0101031F_7F030448;
    public static final int[] ATTRS_0101031F_7F030463;
    public static final int[] ATTRS_7F030138_7F030446;
    public static final int[] ATTRS_0101031F_7F030462;
    public static final int[] ATTRS_7F0301D0_7F03045A;
    public static final int[] ATTRS_010100C4_7F0302D3;
    public static final int[] ATTRS_010100AF_7F03036C;
    public static final int[] ATTRS_010100B3_01010181;
    public static final int[] ATTRS_7F0301FC_7F030200;
    public static final int[] ATTRS_010102AC_010102AD;
    public static final int[] ATTRS_7F030043_7F030046;
    public static final int[] ATTRS_7F03029C_7F0302A1;
    public static final int[] ATTRS_01010220_7F030373;
    public static final int[] ATTRS_010100D4_7F030398;
    public static final int[] ATTRS_7F03009F_7F030376;
    public static final int[] ATTRS_0101020D_7F030470;
    public static final int[] ATTRS_010101B7_7F030223;
    public static final int[] ATTRS_010101E5_7F030398;
    public static final int[] ATTRS_7F030085_7F030099_7F030452;
    public static final int[] ATTRS_7F030152_7F03022D;
    public static final int[] ATTRS_7F030085_7F030452;
    public static final int[] ATTRS_7F030363_7F030366;
    public static final int[] ATTRS_010104B6_7F030281;
    public static final int[] ATTRS_01010034_7F030281;
    public static final int[] ATTRS_7F0300C9_7F030226;
    public static final int[] ATTRS_7F030295_7F030422;
    public static final int[] ATTRS_0101000E_010101E0;
    public static final int[] ATTRS_01010002_7F030436;
    public static final int[] ATTRS_010100AE_7F030399;
    public static final int[] ATTRS_7F0302D4_7F0302D9;
    public static final int[] ATTRS_7F030030_7F030446;
    public static final int[] ATTRS_7F030304_7F030307;
    public static final int[] ATTRS_7F030034_7F03036E;
    public static final int[] ATTRS_7F030147_7F030230;
    public static final int[] ATTRS_7F0303C9_7F0303CB;
    public static final int[] ATTRS_01010155_7F030363;
    public static final int[] ATTRS_7F03004A_7F0302CC;
    public static final int[] ATTRS_7F0301D7_7F030314;
    public static final int[] ATTRS_010100B3_7F030437;
    public static final int[] ATTRS_7F0300C6_7F0303C8;
    public static final int[] ATTRS_7F030039_7F03043A;
    public static final int[] ATTRS_01010176_7F03030B;
    public static final int[] ATTRS_7F03038E;
    public static final int[] ATTRS_010100DC_7F03045B;
    public static final int[] ATTRS_7F0302B8;
    public static final int[] ATTRS_7F0302D1_7F030453;
    public static final int[] ATTRS_7F03030D_7F030313;
    public static final int[] ATTRS_010100C4_7F030387;
    public static final int[] ATTRS_7F030204;
    public static final int[] ATTRS_7F03005F;
    public static final int[] ATTRS_010100DA_7F03045C;
    public static final int[] ATTRS_7F030124_7F03012E;
    public static final int[] ATTRS_7F030119_7F030398;
    public static final int[] ATTRS_0101000E_7F030440;
    public static final int[] ATTRS_7F030379_7F03037B;
    public static final int[] ATTRS_0101011F_7F0302C2;
    public static final int[] ATTRS_010100B2_7F03032C;
    public static final int[] ATTRS_010100D0_7F030110;
    /**
     * This array's contents match ATTRS_0101011C_0101030D element for element, but it is a
     * separate array object.
     */
    public static final int[] ATTRS_0101011C_0101030D_COPY;
    public static final int[] ATTRS_01010199;
    public static final int[] ATTRS_7F030149;
    public static final int[] ATTRS_01010124_7F030443;
    public static final int[] ATTRS_7F030452;
    public static final int[] ATTRS_01010002_0101014F;
    public static final int[] ATTRS_7F0303AC_7F0303C7;
    public static final int[] ATTRS_01010095_7F030403;
    public static final int[] ATTRS_7F0303FE;
    public static final int[] ATTRS_0101000E_7F0303A6;
    public static final int[] ATTRS_01010034_7F03017D;
    public static final int[] ATTRS_010100AF_7F03042D;
    public static final int[] ATTRS_01010034_7F03004A;
    public static final int[] ATTRS_01010320_7F030444;
    public static final int[] ATTRS_010100D0_7F030447;
    public static final int[] ATTRS_7F030110_7F030348;
    public static final int[] ATTRS_01010000_7F03040D;
    public static final int[] ATTRS_010100D4_7F03004B;
    public static final int[] ATTRS_010100C4;
    public static final int[] ATTRS_010100D0_010100F3;

    static {
        // Runs once, during class initialization. It assigns each blank final exactly once, which
        // the compiler checks: a declared field left unassigned here, or assigned twice, fails to
        // compile. Each index assignment stores the number written in its own name, for example 20
        // for ATTRS_01010034_7F030408_INDEX_20.
        ATTRS_01010034_7F030408_INDEX_20 = 20;
        ATTRS_7F030058_7F030059_INDEX_0 = 0;
        ATTRS_01010220_7F030373_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_13 = 13;
        ATTRS_0101011F_7F0302C2_INDEX_2 = 2;
        ATTRS_0101000E_7F0303A6_INDEX_20 = 20;
        ATTRS_01010034_7F030408_INDEX_21 = 21;
        ATTRS_7F030058_7F030059_INDEX_1 = 1;
        ATTRS_01010220_7F030373_INDEX_1 = 1;
        ATTRS_7F030152_7F03022D_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_14 = 14;
        ATTRS_0101011F_7F0302C2_INDEX_3 = 3;
        ATTRS_0101000E_7F0303A6_INDEX_21 = 21;
        ATTRS_01010034_7F030408_INDEX_22 = 22;
        ATTRS_01010220_7F030373_INDEX_2 = 2;
        ATTRS_7F030152_7F03022D_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_15 = 15;
        ATTRS_0101011F_7F0302C2_INDEX_4 = 4;
        ATTRS_0101000E_7F0303A6_INDEX_22 = 22;
        ATTRS_01010034_7F030408_INDEX_23 = 23;
        ATTRS_0101000E_7F03044F_INDEX_0 = 0;
        ATTRS_7F030152_7F03022D_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_16 = 16;
        ATTRS_0101011F_7F0302C2_INDEX_5 = 5;
        ATTRS_0101000E_7F0303A6_INDEX_23 = 23;
        ATTRS_01010034_7F030408_INDEX_24 = 24;
        ATTRS_0101000E_7F03044F_INDEX_1 = 1;
        ATTRS_010100D4_7F030398_INDEX_0 = 0;
        ATTRS_7F030152_7F03022D_INDEX_3 = 3;
        ATTRS_010100B3_7F030437_INDEX_17 = 17;
        ATTRS_0101011F_7F0302C2_INDEX_6 = 6;
        ATTRS_0101000E_7F0303A6_INDEX_24 = 24;
        ATTRS_01010034_7F030408_INDEX_25 = 25;
        ATTRS_0101000E_7F03044F_INDEX_2 = 2;
        ATTRS_010100D4_7F030398_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_18 = 18;
        ATTRS_0101011F_7F0302C2_INDEX_7 = 7;
        ATTRS_0101000E_7F0303A6_INDEX_25 = 25;
        ATTRS_01010034_7F030408_INDEX_26 = 26;
        ATTRS_0101000E_7F03044F_INDEX_3 = 3;
        ATTRS_010100D4_7F030398_INDEX_2 = 2;
        ATTRS_7F030085_7F030452_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_19 = 19;
        ATTRS_0101000E_7F0303A6_INDEX_26 = 26;
        ATTRS_01010034_7F030408_INDEX_27 = 27;
        ATTRS_0101000E_7F03044F_INDEX_4 = 4;
        ATTRS_010100D4_7F030398_INDEX_3 = 3;
        ATTRS_7F030085_7F030452_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_20 = 20;
        ATTRS_0101000E_7F0303A6_INDEX_27 = 27;
        ATTRS_0101011F_7F030366_INDEX_0 = 0;
        ATTRS_01010034_7F030408_INDEX_28 = 28;
        ATTRS_0101000E_7F03044F_INDEX_5 = 5;
        ATTRS_010100D4_7F030398_INDEX_4 = 4;
        ATTRS_010100B3_7F030437_INDEX_21 = 21;
        ATTRS_0101000E_7F0303A6_INDEX_28 = 28;
        ATTRS_0101011F_7F030366_INDEX_1 = 1;
        ATTRS_01010034_7F030408_INDEX_29 = 29;
        ATTRS_0101000E_7F03044F_INDEX_6 = 6;
        ATTRS_010100D4_7F030398_INDEX_5 = 5;
        ATTRS_7F030363_7F030366_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_22 = 22;
        ATTRS_0101000E_7F0303A6_INDEX_29 = 29;
        ATTRS_0101011F_7F030366_INDEX_2 = 2;
        ATTRS_01010034_7F030408_INDEX_30 = 30;
        ATTRS_0101000E_7F03044F_INDEX_7 = 7;
        ATTRS_010100D4_7F030398_INDEX_6 = 6;
        ATTRS_7F030363_7F030366_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_23 = 23;
        ATTRS_0101000E_7F0303A6_INDEX_30 = 30;
        ATTRS_0101011F_7F030366_INDEX_3 = 3;
        ATTRS_01010034_7F030408_INDEX_31 = 31;
        ATTRS_0101000E_7F03044F_INDEX_8 = 8;
        ATTRS_010100D4_7F030398_INDEX_7 = 7;
        ATTRS_010100B3_7F030437_INDEX_24 = 24;
        ATTRS_0101000E_7F0303A6_INDEX_31 = 31;
        ATTRS_0101011F_7F030366_INDEX_4 = 4;
        ATTRS_01010034_7F030408_INDEX_32 = 32;
        ATTRS_0101000E_7F03044F_INDEX_9 = 9;
        ATTRS_010100D4_7F030398_INDEX_8 = 8;
        ATTRS_010104B6_7F030281_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_25 = 25;
        ATTRS_0101000E_7F0303A6_INDEX_32 = 32;
        ATTRS_0101011F_7F030366_INDEX_5 = 5;
        ATTRS_01010034_7F030408_INDEX_33 = 33;
        ATTRS_0101000E_7F03044F_INDEX_10 = 10;
        ATTRS_010100D4_7F030398_INDEX_9 = 9;
        ATTRS_010104B6_7F030281_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_26 = 26;
        ATTRS_0101000E_7F0303A6_INDEX_33 = 33;
        ATTRS_0101011F_7F030366_INDEX_6 = 6;
        ATTRS_01010034_7F030408_INDEX_34 = 34;
        ATTRS_0101000E_7F03044F_INDEX_11 = 11;
        ATTRS_010100D4_7F030398_INDEX_10 = 10;
        ATTRS_010104B6_7F030281_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_27 = 27;
        ATTRS_0101000E_7F0303A6_INDEX_34 = 34;
        ATTRS_0101011F_7F030366_INDEX_7 = 7;
        ATTRS_01010034_7F030408_INDEX_35 = 35;
        ATTRS_0101000E_7F03044F_INDEX_12 = 12;
        ATTRS_010100D4_7F030398_INDEX_11 = 11;
        ATTRS_010100B3_7F030437_INDEX_30 = 30;
        ATTRS_0101000E_7F0303A6_INDEX_35 = 35;
        ATTRS_0101011F_7F030366_INDEX_8 = 8;
        ATTRS_01010034_7F030408_INDEX_36 = 36;
        ATTRS_0101000E_7F03044F_INDEX_15 = 15;
        ATTRS_010100D4_7F030398_INDEX_12 = 12;
        ATTRS_01010034_7F030281_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_31 = 31;
        ATTRS_01010095_7F030403_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_36 = 36;
        ATTRS_0101011F_7F030366_INDEX_9 = 9;
        ATTRS_01010034_7F030408_INDEX_37 = 37;
        ATTRS_0101000E_7F03044F_INDEX_16 = 16;
        ATTRS_010100D4_7F030398_INDEX_13 = 13;
        ATTRS_01010034_7F030281_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_32 = 32;
        ATTRS_01010095_7F030403_INDEX_1 = 1;
        ATTRS_0101000E_7F0303A6_INDEX_37 = 37;
        ATTRS_0101011F_7F030366_INDEX_10 = 10;
        ATTRS_01010034_7F030408_INDEX_39 = 39;
        ATTRS_010100D4_7F030398_INDEX_14 = 14;
        ATTRS_01010034_7F030281_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_33 = 33;
        ATTRS_01010095_7F030403_INDEX_2 = 2;
        ATTRS_0101000E_7F0303A6_INDEX_38 = 38;
        ATTRS_0101011F_7F030366_INDEX_11 = 11;
        ATTRS_01010034_7F030408_INDEX_40 = 40;
        // The only position in the one-entry set ATTRS_7F030058 is 0; it reads 2130903128.
        ATTRS_7F030058_INDEX_0 = 0;
        ATTRS_010100D4_7F030398_INDEX_15 = 15;
        ATTRS_010100B3_7F030437_INDEX_34 = 34;
        ATTRS_01010095_7F030403_INDEX_3 = 3;
        ATTRS_0101000E_7F0303A6_INDEX_39 = 39;
        ATTRS_0101011F_7F030366_INDEX_12 = 12;
        ATTRS_01010034_7F030408_INDEX_41 = 41;
        ATTRS_010100D4_7F030398_INDEX_16 = 16;
        ATTRS_01010095_7F030403_INDEX_4 = 4;
        ATTRS_0101000E_7F0303A6_INDEX_40 = 40;
        ATTRS_0101011F_7F030366_INDEX_13 = 13;
        ATTRS_7F03021D_7F030282_INDEX_0 = 0;
        ATTRS_010100D4_7F030398_INDEX_19 = 19;
        ATTRS_7F030295_7F030422_INDEX_0 = 0;
        ATTRS_01010095_7F030403_INDEX_5 = 5;
        ATTRS_0101000E_7F0303A6_INDEX_41 = 41;
        ATTRS_0101011F_7F030366_INDEX_14 = 14;
        ATTRS_7F0300A0_7F030376_INDEX_0 = 0;
        ATTRS_7F03021D_7F030282_INDEX_1 = 1;
        ATTRS_010100D4_7F030398_INDEX_20 = 20;
        ATTRS_7F030295_7F030422_INDEX_1 = 1;
        ATTRS_01010095_7F030403_INDEX_6 = 6;
        ATTRS_0101000E_7F0303A6_INDEX_42 = 42;
        ATTRS_0101011F_7F030366_INDEX_15 = 15;
        ATTRS_7F0300A0_7F030376_INDEX_1 = 1;
        ATTRS_7F030295_7F030422_INDEX_2 = 2;
        ATTRS_01010095_7F030403_INDEX_7 = 7;
        ATTRS_0101000E_7F0303A6_INDEX_43 = 43;
        ATTRS_0101011F_7F030366_INDEX_16 = 16;
        ATTRS_7F0300A0_7F030376_INDEX_2 = 2;
        ATTRS_7F03009F_7F030376_INDEX_0 = 0;
        ATTRS_7F030295_7F030422_INDEX_3 = 3;
        ATTRS_01010095_7F030403_INDEX_8 = 8;
        ATTRS_0101000E_7F0303A6_INDEX_44 = 44;
        ATTRS_0101011F_7F030366_INDEX_17 = 17;
        ATTRS_7F0300A0_7F030376_INDEX_3 = 3;
        ATTRS_7F03009F_7F030376_INDEX_1 = 1;
        ATTRS_7F030295_7F030422_INDEX_4 = 4;
        ATTRS_01010095_7F030403_INDEX_9 = 9;
        ATTRS_0101000E_7F0303A6_INDEX_45 = 45;
        ATTRS_0101011F_7F030366_INDEX_18 = 18;
        ATTRS_7F0300A0_7F030376_INDEX_4 = 4;
        ATTRS_01010109_7F0301CF_INDEX_0 = 0;
        ATTRS_7F03009F_7F030376_INDEX_2 = 2;
        ATTRS_7F0302B8_INDEX_0 = 0;
        ATTRS_01010095_7F030403_INDEX_10 = 10;
        ATTRS_0101000E_7F0303A6_INDEX_46 = 46;
        ATTRS_0101011F_7F030366_INDEX_19 = 19;
        ATTRS_7F0300A0_7F030376_INDEX_5 = 5;
        ATTRS_01010109_7F0301CF_INDEX_1 = 1;
        ATTRS_01010095_7F030403_INDEX_12 = 12;
        ATTRS_0101000E_7F0303A6_INDEX_47 = 47;
        ATTRS_0101011F_7F030366_INDEX_20 = 20;
        ATTRS_7F0300A0_7F030376_INDEX_6 = 6;
        ATTRS_01010109_7F0301CF_INDEX_2 = 2;
        ATTRS_0101020D_7F030470_INDEX_1 = 1;
        ATTRS_01010095_7F030403_INDEX_14 = 14;
        ATTRS_0101000E_7F0303A6_INDEX_48 = 48;
        ATTRS_0101020D_7F030470_INDEX_2 = 2;
        ATTRS_0101000E_7F0303A6_INDEX_49 = 49;
        ATTRS_0101020D_7F030470_INDEX_3 = 3;
        ATTRS_7F0303FE_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_50 = 50;
        ATTRS_7F0300C7_7F0300CA_INDEX_0 = 0;
        ATTRS_0101020D_7F030470_INDEX_4 = 4;
        ATTRS_7F030204_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_51 = 51;
        // The order of assignments across sets does not affect the result, because no statement in
        // this block reads another field; each one stores a literal or a freshly built array.
        ATTRS_01010034_7F030408_INDEX_0 = 0;
        ATTRS_7F0300C7_7F0300CA_INDEX_1 = 1;
        ATTRS_0101020D_7F030470_INDEX_6 = 6;
        ATTRS_0101000E_7F0303A6_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_52 = 52;
        ATTRS_01010034_7F030408_INDEX_1 = 1;
        ATTRS_0101020D_7F030470_INDEX_7 = 7;
        ATTRS_7F03005F_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_1 = 1;
        ATTRS_0101000E_7F0303A6_INDEX_53 = 53;
        ATTRS_01010034_7F030408_INDEX_2 = 2;
        ATTRS_7F0300C8_7F03035D_INDEX_0 = 0;
        ATTRS_0101020D_7F030470_INDEX_8 = 8;
        ATTRS_0101000E_7F0303A6_INDEX_2 = 2;
        ATTRS_0101000E_7F0303A6_INDEX_54 = 54;
        ATTRS_01010034_7F030408_INDEX_3 = 3;
        ATTRS_7F0300C8_7F03035D_INDEX_1 = 1;
        ATTRS_0101020D_7F030470_INDEX_9 = 9;
        ATTRS_0101000E_7F0303A6_INDEX_3 = 3;
        ATTRS_0101000E_7F0303A6_INDEX_55 = 55;
        ATTRS_01010034_7F030408_INDEX_4 = 4;
        ATTRS_7F0300C8_7F03035D_INDEX_2 = 2;
        ATTRS_7F030124_7F03012E_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_4 = 4;
        ATTRS_0101000E_7F0303A6_INDEX_56 = 56;
        ATTRS_010100D4_7F030395_INDEX_0 = 0;
        ATTRS_01010034_7F030408_INDEX_5 = 5;
        ATTRS_010101B7_7F030223_INDEX_0 = 0;
        ATTRS_7F030124_7F03012E_INDEX_1 = 1;
        ATTRS_0101000E_7F0303A6_INDEX_5 = 5;
        ATTRS_0101000E_7F0303A6_INDEX_59 = 59;
        ATTRS_010100D4_7F030395_INDEX_1 = 1;
        ATTRS_01010034_7F030408_INDEX_6 = 6;
        ATTRS_010101B7_7F030223_INDEX_1 = 1;
        ATTRS_7F030124_7F03012E_INDEX_2 = 2;
        ATTRS_0101000E_7F0303A6_INDEX_6 = 6;
        ATTRS_0101000E_7F0303A6_INDEX_60 = 60;
        ATTRS_010100D4_7F030395_INDEX_2 = 2;
        ATTRS_01010034_7F030408_INDEX_7 = 7;
        ATTRS_010101B7_7F030223_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_0 = 0;
        ATTRS_7F030124_7F03012E_INDEX_3 = 3;
        ATTRS_0101000E_7F0303A6_INDEX_7 = 7;
        ATTRS_0101000E_7F0303A6_INDEX_61 = 61;
        ATTRS_010100D4_7F030395_INDEX_3 = 3;
        ATTRS_01010034_7F030408_INDEX_8 = 8;
        ATTRS_010101B7_7F030223_INDEX_3 = 3;
        ATTRS_010100B3_7F030437_INDEX_1 = 1;
        ATTRS_7F030124_7F03012E_INDEX_4 = 4;
        ATTRS_0101000E_7F0303A6_INDEX_8 = 8;
        ATTRS_0101000E_7F0303A6_INDEX_62 = 62;
        ATTRS_010100D4_7F030395_INDEX_4 = 4;
        ATTRS_01010034_7F030408_INDEX_9 = 9;
        ATTRS_010101B7_7F030223_INDEX_4 = 4;
        ATTRS_010100B3_7F030437_INDEX_2 = 2;
        ATTRS_7F030124_7F03012E_INDEX_5 = 5;
        ATTRS_0101000E_7F0303A6_INDEX_9 = 9;
        ATTRS_0101000E_7F0303A6_INDEX_63 = 63;
        ATTRS_010100D4_7F030395_INDEX_5 = 5;
        ATTRS_01010034_7F030408_INDEX_10 = 10;
        ATTRS_010101B7_7F030223_INDEX_5 = 5;
        ATTRS_010100B3_7F030437_INDEX_3 = 3;
        ATTRS_7F030124_7F03012E_INDEX_6 = 6;
        ATTRS_0101000E_7F0303A6_INDEX_10 = 10;
        ATTRS_0101000E_7F0303A6_INDEX_64 = 64;
        ATTRS_010100D4_7F030395_INDEX_6 = 6;
        ATTRS_01010034_7F030408_INDEX_11 = 11;
        ATTRS_010101B7_7F030223_INDEX_6 = 6;
        ATTRS_010100B3_7F030437_INDEX_4 = 4;
        ATTRS_7F030124_7F03012E_INDEX_7 = 7;
        ATTRS_0101000E_7F0303A6_INDEX_11 = 11;
        ATTRS_0101000E_7F0303A6_INDEX_65 = 65;
        ATTRS_010100D4_7F030395_INDEX_7 = 7;
        ATTRS_01010034_7F030408_INDEX_12 = 12;
        ATTRS_010101B7_7F030223_INDEX_7 = 7;
        ATTRS_010100B3_7F030437_INDEX_5 = 5;
        ATTRS_7F030124_7F03012E_INDEX_8 = 8;
        ATTRS_0101000E_7F0303A6_INDEX_12 = 12;
        ATTRS_0101000E_7F0303A6_INDEX_66 = 66;
        ATTRS_01010034_7F030408_INDEX_13 = 13;
        ATTRS_010101B7_7F030223_INDEX_8 = 8;
        ATTRS_010100B3_7F030437_INDEX_6 = 6;
        ATTRS_7F030124_7F03012E_INDEX_9 = 9;
        ATTRS_0101000E_7F0303A6_INDEX_13 = 13;
        ATTRS_01010034_7F030408_INDEX_14 = 14;
        ATTRS_7F030043_7F030046_INDEX_0 = 0;
        ATTRS_010101B7_7F030223_INDEX_9 = 9;
        ATTRS_010100B3_7F030437_INDEX_7 = 7;
        ATTRS_0101000E_7F0303A6_INDEX_14 = 14;
        ATTRS_01010034_7F03017D_INDEX_0 = 0;
        ATTRS_7F03027A_7F03027C_INDEX_0 = 0;
        ATTRS_01010034_7F030408_INDEX_15 = 15;
        ATTRS_7F030043_7F030046_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_8 = 8;
        ATTRS_0101000E_7F0303A6_INDEX_15 = 15;
        ATTRS_01010034_7F03017D_INDEX_1 = 1;
        ATTRS_7F03027A_7F03027C_INDEX_1 = 1;
        ATTRS_01010034_7F030408_INDEX_16 = 16;
        ATTRS_7F030043_7F030046_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_9 = 9;
        ATTRS_0101000E_7F0303A6_INDEX_16 = 16;
        ATTRS_01010034_7F03017D_INDEX_2 = 2;
        ATTRS_7F03027A_7F03027C_INDEX_2 = 2;
        ATTRS_01010034_7F030408_INDEX_17 = 17;
        ATTRS_7F030043_7F030046_INDEX_3 = 3;
        ATTRS_7F030085_7F030099_7F030452_INDEX_0 = 0;
        ATTRS_010100B3_7F030437_INDEX_10 = 10;
        ATTRS_0101000E_7F0303A6_INDEX_17 = 17;
        ATTRS_01010034_7F030408_INDEX_18 = 18;
        ATTRS_7F030085_7F030099_7F030452_INDEX_1 = 1;
        ATTRS_010100B3_7F030437_INDEX_11 = 11;
        ATTRS_0101011F_7F0302C2_INDEX_0 = 0;
        ATTRS_0101000E_7F0303A6_INDEX_18 = 18;
        ATTRS_01010034_7F030408_INDEX_19 = 19;
        ATTRS_7F030085_7F030099_7F030452_INDEX_2 = 2;
        ATTRS_010100B3_7F030437_INDEX_12 = 12;
        ATTRS_0101011F_7F0302C2_INDEX_1 = 1;
        ATTRS_0101000E_7F0303A6_INDEX_19 = 19;
        // Each array literal spells its ids in decimal, and converting the two ends to hex gives
        // the field name. Here 2130903105 is 0x7F030041 and the last entry, 2130904110, is
        // 0x7F03042E. This set holds 29 entries.
        ATTRS_7F030041_7F03042E = new int[]{2130903105, 2130903112, 2130903113, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319,
                2130903320, 2130903359, 2130903376, 2130903377, 2130903408, 2130903512, 2130903519, 2130903525,
                2130903526, 2130903530, 2130903549, 2130903570, 2130903700, 2130903803, 2130903852, 2130903859,
                2130903860, 2130903967, 2130903971, 2130904097, 2130904110};
        // 16842931 is 0x010100B3. Ids in the low range sit just above 16842752 (0x01010000) and
        // ids in the high range just above 2130903040 (0x7F030000). Both ranges fit inside int,
        // below 2147483647, so no value becomes negative.
        ATTRS_010100B3 = new int[]{16842931};
        ATTRS_0101013F = new int[]{16843071};
        // new int[0] produces a length-zero array, so reading index 0 of NO_ATTRS throws
        // ArrayIndexOutOfBoundsException.
        NO_ATTRS = new int[0];
        // Five of these six ids also appear in ATTRS_7F030041_7F03042E; only 2130903250 is unique
        // to this set.
        ATTRS_7F030041_7F0300D2_7F03042E = new int[]{2130903105, 2130903112, 2130903250, 2130903512, 2130903971, 2130904110};
        ATTRS_7F030186_7F030203 = new int[]{2130903430, 2130903555};
        ATTRS_010100F2_7F030374 = new int[]{16842994, 2130903168, 2130903169, 2130903688, 2130903689, 2130903799, 2130903920, 2130903924};
        // Built from the same six literals as ATTRS_0101011C_0101030D_COPY further down, but each
        // new expression allocates its own array.
        ATTRS_0101011C_0101030D = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_010100D0_01010199 = new int[]{16842960, 16843161};
        ATTRS_01010199_0101044B = new int[]{16843161, 16843849, 16843850, 16843851};
        ATTRS_010100D4_7F030395 = new int[]{16842964, 16843919, 16844096, 2130903408, 2130903431, 2130903678, 2130903679, 2130903957};
        ATTRS_7F03038F_7F030393 = new int[]{2130903951, 2130903952, 2130903954, 2130903955};
        ATTRS_7F03027A_7F03027C = new int[]{2130903674, 2130903675, 2130903676};
        ATTRS_01010119_7F030420 = new int[]{16843033, 2130903942, 2130904095, 2130904096};
        ATTRS_01010142_7F03041D = new int[]{16843074, 2130904091, 2130904092, 2130904093};
        ATTRS_01010034_01010393 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 entries, opening with the low-range id 16842804, which several other sets also start
        // with, and ending with 2130904067 (0x7F030403).
        ATTRS_01010034_7F030403 = new int[]{16842804, 2130903099, 2130903100, 2130903101, 2130903102, 2130903103, 2130903389, 2130903390,
                2130903391, 2130903392, 2130903394, 2130903395, 2130903396, 2130903397, 2130903412, 2130903460,
                2130903491, 2130903500, 2130903596, 2130903681, 2130904012, 2130904067};
        // Opens with two low-range ids, 16842839 and 16842926, followed by a long ascending run of
        // high-range ids that ends at 2130904173 (0x7F03046D). No index constants are declared for
        // this set.
        ATTRS_01010057_7F03046D = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
                2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
                2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
                2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903073, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903098,
                2130903143, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903171, 2130903172,
                2130903198, 2130903208, 2130903263, 2130903264, 2130903265, 2130903267, 2130903268, 2130903269,
                2130903270, 2130903287, 2130903289, 2130903300, 2130903330, 2130903373, 2130903374, 2130903375,
                2130903379, 2130903384, 2130903401, 2130903402, 2130903405, 2130903406, 2130903407, 2130903525,
                2130903543, 2130903684, 2130903685, 2130903686, 2130903687, 2130903690, 2130903691, 2130903692,
                2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903829, 2130903830,
                2130903831, 2130903851, 2130903853, 2130903867, 2130903869, 2130903870, 2130903871, 2130903896,
                2130903897, 2130903898, 2130903899, 2130903934, 2130903935, 2130903978, 2130904035, 2130904037,
                2130904038, 2130904039, 2130904041, 2130904042, 2130904043, 2130904044, 2130904055, 2130904056,
                2130904112, 2130904113, 2130904115, 2130904116, 2130904150, 2130904164, 2130904165, 2130904166,
                2130904167, 2130904168, 2130904169, 2130904170, 2130904171, 2130904172, 2130904173};
        ATTRS_7F030042_7F030455 = new int[]{2130903106, 2130903117, 2130903119, 2130903121, 2130903122, 2130903123, 2130903527, 2130903528,
                2130903748, 2130903809, 2130904148, 2130904149};
        ATTRS_01010139_7F030441 = new int[]{16843065, 2130903517, 2130903550, 2130903760, 2130903913, 2130903915, 2130904124, 2130904127,
                2130904129};
        ATTRS_7F03004A_7F030311 = new int[]{2130903114, 2130903408, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903520,
                2130903802, 2130903822, 2130903824, 2130903825};
        ATTRS_01010140_7F03020C = new int[]{16843072, 2130903564};
        ATTRS_0101011F_7F030366 = new int[]{16843039, 16843040, 16843840, 2130903114, 2130903130, 2130903131, 2130903132, 2130903133,
                2130903134, 2130903136, 2130903137, 2130903138, 2130903506, 2130903705, 2130903706, 2130903707,
                2130903822, 2130903824, 2130903825, 2130903828, 2130903907, 2130903910};
        ATTRS_7F03002C = new int[]{2130903084};
        ATTRS_0101013F_7F03011F = new int[]{16843071, 16843072, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181,
                2130903321, 2130903322, 2130903324, 2130903325, 2130903327};
        // 42 entries in ascending order: seven low-range ids followed by 35 high-range ones.
        // Position 41, the highest constant, reads the last entry, 2130904072 (0x7F030408).
        ATTRS_01010034_7F030408 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903201, 2130903202,
                2130903206, 2130903207, 2130903209, 2130903210, 2130903211, 2130903213, 2130903214, 2130903215,
                2130903216, 2130903217, 2130903218, 2130903219, 2130903224, 2130903225, 2130903226, 2130903228,
                2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903422,
                2130903518, 2130903531, 2130903535, 2130903882, 2130903907, 2130903910, 2130903917, 2130904057,
                2130904072};
        ATTRS_7F0300A0_7F030376 = new int[]{2130903200, 2130903220, 2130903221, 2130903222, 2130903900, 2130903925, 2130903926};
        ATTRS_7F0301FF_7F030202 = new int[]{2130903551, 2130903553, 2130903554};
        ATTRS_7F0300C7_7F0300CA = new int[]{2130903239, 2130903242};
        ATTRS_7F0300C8_7F03035D = new int[]{2130903240, 2130903736, 2130903901};
        ATTRS_7F0300D6_7F03042F = new int[]{2130903254, 2130903255, 2130903256, 2130903328, 2130903433, 2130903434, 2130903435, 2130903436,
                2130903437, 2130903438, 2130903439, 2130903440, 2130903447, 2130903502, 2130903751, 2130903891,
                2130903893, 2130903958, 2130904097, 2130904099, 2130904100, 2130904107, 2130904111};
        ATTRS_7F030235_7F030236 = new int[]{2130903605, 2130903606};
        ATTRS_010101A5_7F030228 = new int[]{16843173, 16843551, 16844359, 2130903085, 2130903592};
        ATTRS_01010107_7F030086 = new int[]{16843015, 2130903166, 2130903173, 2130903174};
        // The three long sets that begin with 16842948 (0x010100C4) share most of their ids, but
        // each is written out in full. The same id can therefore sit at a different position in
        // each of them.
        ATTRS_010100C4_7F03045B = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088, 2130903089,
                2130903125, 2130903126, 2130903127, 2130903194, 2130903310, 2130903311, 2130903388, 2130903471,
                2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479,
                2130903480, 2130903481, 2130903482, 2130903483, 2130903485, 2130903486, 2130903487, 2130903488,
                2130903489, 2130903508, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615,
                2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623,
                2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631,
                2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639,
                2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647,
                2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655,
                2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
                2130903665, 2130903669, 2130903677, 2130903793, 2130903794, 2130903837, 2130903844, 2130903849,
                2130903861, 2130903862, 2130903863, 2130904132, 2130904134, 2130904136, 2130904155};
        ATTRS_010100C4_7F03027D = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903125, 2130903126, 2130903127,
                2130903194, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903307, 2130903310,
                2130903311, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477,
                2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903485, 2130903486,
                2130903487, 2130903488, 2130903489, 2130903508, 2130903599, 2130903610, 2130903611, 2130903612,
                2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620,
                2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628,
                2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636,
                2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
                2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
                2130903653, 2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661,
                2130903662, 2130903663, 2130903664, 2130903665, 2130903669, 2130903670, 2130903677};
        ATTRS_7F030111_7F030328 = new int[]{2130903313, 2130903848};
        ATTRS_010100C4_7F030448 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903088, 2130903089, 2130903125, 2130903126, 2130903127, 2130903194, 2130903306, 2130903310,
                2130903311, 2130903372, 2130903388, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475,
                2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483,
                2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903508, 2130903610, 2130903611,
                2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619,
                2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627,
                2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636,
                2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
                2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903652, 2130903653,
                2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
                2130903663, 2130903664, 2130903665, 2130903669, 2130903677, 2130903793, 2130903794, 2130903837,
                2130903844, 2130903849, 2130903863, 2130904134, 2130904136};
        ATTRS_7F030227_7F030394 = new int[]{2130903591, 2130903956};
        ATTRS_010100B3_7F030274 = new int[]{16842931, 2130903602, 2130903603, 2130903604, 2130903656, 2130903667, 2130903668};
        ATTRS_7F030038_7F0302CE = new int[]{2130903096, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903358, 2130903360,
                2130903361, 2130903362, 2130903758};
        ATTRS_7F030036_7F03040F = new int[]{2130903094, 2130903095, 2130903124, 2130903262, 2130903393, 2130903505, 2130903933, 2130904079};
        ATTRS_7F030170 = new int[]{2130903408};
        ATTRS_7F0300D5_7F030371 = new int[]{2130903253, 2130903408, 2130903441, 2130903518, 2130903917, 2130903921};
        // Two consecutive ids, 2130903128 and 2130903129, matching the INDEX_0 and INDEX_1
        // constants for this set.
        ATTRS_7F030058_7F030059 = new int[]{2130903128, 2130903129};
        ATTRS_0101000E_7F03044F = new int[]{16842766, 2130903114, 2130903115, 2130903142, 2130903408, 2130903422, 2130903453, 2130903454,
                2130903518, 2130903529, 2130903750, 2130903858, 2130903882, 2130903907, 2130903910, 2130903917,
                2130904143};
        // A one-element array holding the same id as position 0 of ATTRS_7F030058_7F030059.
        ATTRS_7F030058 = new int[]{2130903128};
        ATTRS_7F03021D_7F030282 = new int[]{2130903581, 2130903682};
        ATTRS_7F0301C4_7F0301CA = new int[]{2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498};
        ATTRS_01010532_7F03044D = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903490, 2130903499, 2130903500, 2130903501,
                2130904141};
        ATTRS_01010109_7F0301CF = new int[]{16843017, 16843264, 2130903503};
        // Three entries, named by all three ids. The set below drops the middle id 16842960 and
        // keeps the other two, so position 1 holds 16842960 here but 16842961 there.
        ATTRS_01010003_010100D0_010100D1 = new int[]{16842755, 16842960, 16842961};
        ATTRS_01010003_010100D1 = new int[]{16842755, 16842961};
        ATTRS_0101019D_01010513 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        ATTRS_010101A5_01010514 = new int[]{16843173, 16844052};
        ATTRS_7F03002F_7F03045D = new int[]{2130903087, 2130903139, 2130903160, 2130903329, 2130903349, 2130903544, 2130903545, 2130903546,
                2130903547, 2130903820, 2130903884, 2130903885, 2130903888, 2130904157};
        ATTRS_7F030299_7F030314 = new int[]{2130903705, 2130903706, 2130903707, 2130903822, 2130903824, 2130903825, 2130903828};
        ATTRS_0101031F_7F030448 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130903352, 2130903504, 2130903793, 2130903795, 2130904132, 2130904134,
                2130904136};
        ATTRS_0101031F_7F030463 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903352, 2130903504, 2130903793, 2130903795, 2130904134, 2130904136, 2130904159,
                2130904160, 2130904161, 2130904162, 2130904163};
        ATTRS_7F030138_7F030446 = new int[]{2130903352, 2130903388, 2130903504, 2130903589, 2130903795, 2130903837, 2130903839, 2130903840,
                2130903841, 2130903842, 2130903927, 2130904134};
        ATTRS_0101031F_7F030462 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903352, 2130903504, 2130903793, 2130903795, 2130904134, 2130904136, 2130904158,
                2130904159, 2130904160, 2130904161, 2130904162};
        ATTRS_7F0301D0_7F03045A = new int[]{2130903504, 2130903795, 2130903796, 2130903797, 2130903811, 2130903813, 2130903814, 2130904138,
                2130904139, 2130904140, 2130904152, 2130904153, 2130904154};
        ATTRS_010100C4_7F0302D3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130903125, 2130903126, 2130903127, 2130903194, 2130903310, 2130903311, 2130903508, 2130903610,
                2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618,
                2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626,
                2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634,
                2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
                2130903643, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651,
                2130903652, 2130903653, 2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660,
                2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903669, 2130903677, 2130903749,
                2130903754, 2130903759, 2130903763};
        ATTRS_010100AF_7F03036C = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903377, 2130903382, 2130903755, 2130903916};
        ATTRS_010100B3_01010181 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_7F0301FC_7F030200 = new int[]{2130903548, 2130903552};
        ATTRS_010102AC_010102AD = new int[]{16843436, 16843437};
        ATTRS_7F030043_7F030046 = new int[]{2130903107, 2130903108, 2130903109, 2130903110};
        ATTRS_7F03029C_7F0302A1 = new int[]{2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713};
        ATTRS_01010220_7F030373 = new int[]{16843296, 2130903922, 2130903923};
        // 21 entries, in line with constants that reach position 20. The ids 16843191 to 16843194
        // at positions 1 to 4 also open ATTRS_010101B7_7F030223.
        ATTRS_010100D4_7F030398 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903114, 2130903115, 2130903337,
                2130903408, 2130903530, 2130903532, 2130903533, 2130903534, 2130903536, 2130903537, 2130903882,
                2130903907, 2130903910, 2130903959, 2130903960};
        ATTRS_7F03009F_7F030376 = new int[]{2130903199, 2130903900, 2130903926};
        ATTRS_0101020D_7F030470 = new int[]{16843277, 2130903363, 2130903364, 2130903365, 2130903366, 2130903808, 2130903868, 2130904174,
                2130904175, 2130904176};
        ATTRS_010101B7_7F030223 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903562, 2130903574, 2130903575, 2130903582,
                2130903583, 2130903587};
        ATTRS_010101E5_7F030398 = new int[]{16843237, 2130903178, 2130903201, 2130903203, 2130903204, 2130903205, 2130903206, 2130903882,
                2130903907, 2130903910, 2130903953, 2130903959, 2130903960};
        ATTRS_7F030085_7F030099_7F030452 = new int[]{2130903173, 2130903193, 2130904146};
        ATTRS_7F030152_7F03022D = new int[]{2130903378, 2130903380, 2130903381, 2130903383, 2130903597};
        ATTRS_7F030085_7F030452 = new int[]{2130903173, 2130904146};
        // Both ids here, 2130903907 and 2130903910, recur in several larger sets, for example at
        // positions 28 and 29 of ATTRS_010100B3_7F030437.
        ATTRS_7F030363_7F030366 = new int[]{2130903907, 2130903910};
        // Differs from ATTRS_01010034_7F030281 on the next line only in its first entry, 16843958
        // against 16842804.
        ATTRS_010104B6_7F030281 = new int[]{16843958, 16844159, 2130903681};
        ATTRS_01010034_7F030281 = new int[]{16842804, 16844159, 2130903681};
        ATTRS_7F0300C9_7F030226 = new int[]{2130903241, 2130903590};
        ATTRS_7F030295_7F030422 = new int[]{2130903701, 2130903703, 2130903802, 2130903968, 2130904098};
        ATTRS_0101000E_010101E0 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_01010002_7F030436 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903086, 2130903314,
                2130903536, 2130903537, 2130903810, 2130903914, 2130904118};
        ATTRS_010100AE_7F030399 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903857, 2130903961};
        ATTRS_7F0302D4_7F0302D9 = new int[]{2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769};
        ATTRS_7F030030_7F030446 = new int[]{2130903088, 2130903089, 2130903388, 2130903792, 2130903794, 2130903837, 2130903861, 2130903862,
                2130903863, 2130904134};
        ATTRS_7F030304_7F030307 = new int[]{2130903812, 2130903815};
        ATTRS_7F030034_7F03036E = new int[]{2130903092, 2130903351, 2130903599, 2130903770, 2130903793, 2130903918};
        ATTRS_7F030147_7F030230 = new int[]{2130903367, 2130903600};
        ATTRS_7F0303C9_7F0303CB = new int[]{2130904009, 2130904010, 2130904011};
        ATTRS_01010155_7F030363 = new int[]{16843093, 16843097, 16843173, 2130903704, 2130903907};
        ATTRS_7F03004A_7F0302CC = new int[]{2130903114, 2130903408, 2130903560, 2130903561, 2130903566, 2130903567, 2130903571, 2130903572,
                2130903573, 2130903585, 2130903586, 2130903587, 2130903595, 2130903756};
        ATTRS_7F0301D7_7F030314 = new int[]{2130903511, 2130903569, 2130903757, 2130903822, 2130903828};
        // 35 entries in ascending order, from 16842931 to 2130904119. Its constants cover
        // positions 0 to 27 and 30 to 34.
        ATTRS_010100B3_7F030437 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903145, 2130903380, 2130903381, 2130903399,
                2130903408, 2130903511, 2130903561, 2130903563, 2130903565, 2130903566, 2130903567, 2130903568,
                2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903580,
                2130903584, 2130903587, 2130903588, 2130903756, 2130903907, 2130903910, 2130903962, 2130903963,
                2130903964, 2130903965, 2130904119};
        ATTRS_7F0300C6_7F0303C8 = new int[]{2130903238, 2130904008};
        ATTRS_7F030039_7F03043A = new int[]{2130903097, 2130903385, 2130903386, 2130903387, 2130903680, 2130903745, 2130903753, 2130903798,
                2130903806, 2130903817, 2130903883, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941,
                2130904120, 2130904121, 2130904122};
        ATTRS_01010176_7F03030B = new int[]{16843126, 16843465, 2130903819};
        ATTRS_7F03038E = new int[]{2130903950};
        ATTRS_010100DC_7F03045B = new int[]{16842972, 16843551, 2130903644, 2130903793, 2130904155};
        ATTRS_7F0302B8 = new int[]{2130903736};
        ATTRS_7F0302D1_7F030453 = new int[]{2130903761, 2130904147};
        ATTRS_7F03030D_7F030313 = new int[]{2130903821, 2130903827};
        ATTRS_010100C4_7F030387 = new int[]{16842948, 16842987, 16842993, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459,
                2130903601, 2130903881, 2130903932, 2130903943};
        ATTRS_7F030204 = new int[]{2130903556};
        ATTRS_7F03005F = new int[]{2130903135};
        ATTRS_010100DA_7F03045C = new int[]{16842970, 16843039, 16843296, 16843364, 2130903243, 2130903305, 2130903368, 2130903507,
                2130903538, 2130903598, 2130903864, 2130903865, 2130903894, 2130903895, 2130903966, 2130903975,
                2130904156};
        ATTRS_7F030124_7F03012E = new int[]{2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903338, 2130903339, 2130903340,
                2130903341, 2130903342};
        ATTRS_7F030119_7F030398 = new int[]{2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903907,
                2130903910, 2130903959, 2130903960};
        ATTRS_0101000E_7F030440 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903509, 2130903510, 2130903593, 2130903594,
                2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904088, 2130904089, 2130904090,
                2130904094, 2130904124, 2130904125, 2130904126, 2130904128};
        ATTRS_7F030379_7F03037B = new int[]{2130903929, 2130903930, 2130903931};
        ATTRS_0101011F_7F0302C2 = new int[]{16843039, 2130903076, 2130903090, 2130903111, 2130903114, 2130903115, 2130903408, 2130903746};
        ATTRS_010100B2_7F03032C = new int[]{16842930, 16843126, 16843131, 16843362, 2130903852};
        ATTRS_010100D0_7F030110 = new int[]{16842960, 2130903312};
        // Same six ids as ATTRS_0101011C_0101030D, listed in the same order, but stored in a
        // separate array.
        ATTRS_0101011C_0101030D_COPY = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_01010199 = new int[]{16843161};
        ATTRS_7F030149 = new int[]{2130903369};
        ATTRS_01010124_7F030443 = new int[]{16843044, 16843045, 16843074, 2130903919, 2130903936, 2130903976, 2130903977, 2130903979,
                2130904085, 2130904086, 2130904087, 2130904123, 2130904130, 2130904131};
        ATTRS_7F030452 = new int[]{2130904146};
        ATTRS_01010002_0101014F = new int[]{16842754, 16842994, 16843087};
        ATTRS_7F0303AC_7F0303C7 = new int[]{2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903987,
                2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995,
                2130903996, 2130903997, 2130903998, 2130903999, 2130904000, 2130904001, 2130904003, 2130904005,
                2130904006, 2130904007};
        // 16 entries: twelve low-range ids up to 16844165, then 2130903491, 2130903500, 2130904012
        // and 2130904067.
        ATTRS_01010095_7F030403 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903491, 2130903500, 2130904012, 2130904067};
        ATTRS_7F0303FE = new int[]{2130904062};
        // 68 entries in ascending order: seven low-range ids from 16842766 up to 16843098, then
        // high-range ids from 2130903149 to 2130903974. The ascending order is what a binary
        // search over this array would rely on. Index constants exist for positions 0 to 56 and 59
        // to 66.
        ATTRS_0101000E_7F0303A6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903149, 2130903150,
                2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158,
                2130903159, 2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903414,
                2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903423, 2130903424, 2130903425,
                2130903426, 2130903427, 2130903428, 2130903429, 2130903432, 2130903513, 2130903514, 2130903515,
                2130903516, 2130903521, 2130903522, 2130903523, 2130903524, 2130903832, 2130903833, 2130903834,
                2130903835, 2130903836, 2130903845, 2130903846, 2130903847, 2130903854, 2130903855, 2130903856,
                2130903907, 2130903910, 2130903945, 2130903946, 2130903947, 2130903948, 2130903949, 2130903972,
                2130903973, 2130903974};
        ATTRS_01010034_7F03017D = new int[]{16842804, 2130903420, 2130903421};
        ATTRS_010100AF_7F03042D = new int[]{16842927, 16843072, 2130903167, 2130903251, 2130903252, 2130903315, 2130903316, 2130903317,
                2130903318, 2130903319, 2130903320, 2130903700, 2130903702, 2130903747, 2130903756, 2130903800,
                2130903801, 2130903852, 2130903967, 2130903969, 2130903970, 2130904097, 2130904101, 2130904102,
                2130904103, 2130904104, 2130904105, 2130904106, 2130904108, 2130904109};
        ATTRS_01010034_7F03004A = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903114};
        ATTRS_01010320_7F030444 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130904132};
        ATTRS_010100D0_7F030447 = new int[]{16842960, 2130903104, 2130903308, 2130903309, 2130903403, 2130903600, 2130903790, 2130903837,
                2130903944, 2130904133, 2130904135};
        ATTRS_7F030110_7F030348 = new int[]{2130903312, 2130903877, 2130903878, 2130903879, 2130903880};
        ATTRS_01010000_7F03040D = new int[]{16842752, 16842970, 2130903823, 2130903826, 2130904077};
        ATTRS_010100D4_7F03004B = new int[]{16842964, 2130903114, 2130903115};
        // A single-entry set holding 16842948, the same id that opens the three long sets built
        // from 16842948.
        ATTRS_010100C4 = new int[]{16842948};
        // The last assignment in the block. Once it completes, class initialization is finished
        // and every field holds its final value. This set has three entries: 16842960, 16842994
        // and 16842995 (0x010100F3).
        ATTRS_010100D0_010100F3 = new int[]{16842960, 16842994, 16842995};
    }
}
