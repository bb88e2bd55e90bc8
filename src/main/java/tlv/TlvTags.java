/*
 * Declares shared TlvTag constants for tags found in EMV messages, so lookups such as
 * TlvNode.findChild can use named tags instead of building byte arrays at each call site. Each
 * constant name repeats the tag's hex bytes. One-byte tags pass a single byte to TlvTag.fromBytes,
 * and two-byte tags pass both bytes in order.
 */
package tlv;

/**
 * List of tags found in EMV messages.
 */
public final class TlvTags {

    /**
     * 0x4F is a one-byte tag because its low five bits are not all set (0x4F & 0x1F = 0x0F). In
     * BER-TLV only the all-set pattern 0x1F announces a further tag byte.
     */
    public static final TlvTag TAG_4F = TlvTag.fromBytes((byte) 0x4f);
    public static final TlvTag TAG_50 = TlvTag.fromBytes((byte) 0x50);
    /**
     * 0x9F & 0x1F = 0x1F, so under BER-TLV a second tag byte follows. Every two-byte tag here
     * starts with 0x9F or 0x5F for this reason, and both bytes must be passed.
     */
    public static final TlvTag TAG_9F12 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x12);
    public static final TlvTag TAG_87 = TlvTag.fromBytes((byte) 0x87);
    public static final TlvTag TAG_61 = TlvTag.fromBytes((byte) 0x61);
    public static final TlvTag TAG_94 = TlvTag.fromBytes((byte) 0x94);
    public static final TlvTag TAG_A5 = TlvTag.fromBytes((byte) 0xa5);
    public static final TlvTag TAG_88 = TlvTag.fromBytes((byte) 0x88);
    public static final TlvTag TAG_5F2D = TlvTag.fromBytes((byte) 0x5f, (byte) 0x2d);
    public static final TlvTag TAG_6F = TlvTag.fromBytes((byte) 0x6f);
    public static final TlvTag TAG_84 = TlvTag.fromBytes((byte) 0x84);
    public static final TlvTag TAG_57 = TlvTag.fromBytes((byte) 0x57);
    public static final TlvTag TAG_9F38 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x38);
    public static final TlvTag TAG_70 = TlvTag.fromBytes((byte) 0x70);
    public static final TlvTag TAG_5F24 = TlvTag.fromBytes((byte) 0x5f, (byte) 0x24);
    public static final TlvTag TAG_5A = TlvTag.fromBytes((byte) 0x5a);
    public static final TlvTag TAG_5F20 = TlvTag.fromBytes((byte) 0x5f, (byte) 0x20);
    public static final TlvTag TAG_77 = TlvTag.fromBytes((byte) 0x77);
    public static final TlvTag TAG_80 = TlvTag.fromBytes((byte) 0x80);
    public static final TlvTag TAG_9F66 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x66);
    public static final TlvTag TAG_9F1A = TlvTag.fromBytes((byte) 0x9f, (byte) 0x1a);
    public static final TlvTag TAG_5F2A = TlvTag.fromBytes((byte) 0x5f, (byte) 0x2a);
    public static final TlvTag TAG_9A = TlvTag.fromBytes((byte) 0x9a);
    public static final TlvTag TAG_9C = TlvTag.fromBytes((byte) 0x9c);
    public static final TlvTag TAG_9F02 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x02);
    public static final TlvTag TAG_9F35 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x35);
    public static final TlvTag TAG_9F33 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x33);
    public static final TlvTag TAG_9F40 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x40);
    public static final TlvTag TAG_9F5C = TlvTag.fromBytes((byte) 0x9f, (byte) 0x5c);
    /**
     * Compare against these shared instances through equals, as findChild does, rather than by
     * reference.
     */
    public static final TlvTag TAG_9F37 = TlvTag.fromBytes((byte) 0x9f, (byte) 0x37);
}
