/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each ViewAttributes.ValueType and
 * ViewAttributes.Attribute constant into a fixed small case number, so code can branch on that
 * number instead of on the ordinal itself. Both tables are filled once, in the static initializer,
 * when this class is first initialized, and nothing in this file writes them after that. Each
 * table is sized from values() of the enum as loaded at runtime, and each entry is written through
 * that constant's own ordinal, so the tables line up with whatever ordinals the runtime enum has.
 * A slot that no line here fills keeps the array default 0, a number that no assignment uses.
 */
package sdk.pendo.io.attributes;

/**
 * Maps enum constants to the case numbers used when switching over them.
 * Constants missing at runtime are skipped.
 */
public class AttributeSwitchMaps {
    /**
     * Sized from the runtime values(), so every ordinal is a valid index even when the enum has
     * more or fewer constants than the block below names. The array is created in this field
     * initializer, which runs before the static block because class initializers run in textual
     * order; the block's writes into it depend on that order.
     */
    public static final int[] VALUE_TYPE_SWITCH_MAP = new int[ViewAttributes.ValueType.values().length];
    /**
     * Blank final: it gets its array at the one assignment inside the static block, and the
     * compiler rejects any read of it by simple name before that point, so its entries can only be
     * written after that assignment.
     */
    public static final int[] ATTRIBUTE_SWITCH_MAP;

    static {
        // Each constant gets its own try so that a NoSuchFieldError, raised when the JVM resolves
        // a constant name the runtime enum lacks, cancels only that one write and the rest are
        // still mapped. A missing constant also has no slot to fill, because the array length came
        // from the same runtime enum.
        try {
            // Case numbers are fixed here and do not follow ordinals: if DIMEN were the third
            // ValueType constant, ordinal 2, this sets VALUE_TYPE_SWITCH_MAP[2] to 1, and a branch
            // reading VALUE_TYPE_SWITCH_MAP[type.ordinal()] sees 1 wherever DIMEN sits in the
            // enum.
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.DIMEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.ARRAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.INTEGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Numbers in this table run 1 to 8 with no repeats; if two lines named the same constant,
        // the later write would overwrite the earlier number for that slot.
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.STRING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.REF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.BASE64.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // DRAWABLE closes the value-type table at 8; a ValueType constant that has no line
            // here reads back as 0.
            VALUE_TYPE_SWITCH_MAP[ViewAttributes.ValueType.DRAWABLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Created only after all value-type entries and before the first attribute entry. Calling
        // Attribute.values() here also makes the JVM initialize the Attribute enum if that has not
        // happened yet, just as ValueType.values() did for the first table.
        ATTRIBUTE_SWITCH_MAP = new int[ViewAttributes.Attribute.values().length];
        try {
            // Numbering restarts at 1 in this table, so 1 means ID here but DIMEN in the
            // value-type table; a lookup must use the table that matches the enum it holds.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.POLLID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.HR_COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTCOLOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTSIZE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ALTTEXT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ACCESSIBILITYTEXT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDTEXTSIZE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.FONTSTYLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The combined PADDING takes 14 and the four sides take 15 to 18; each number must
            // stay distinct within this table, since two constants sharing a number could not be
            // told apart by whatever reads it.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING_LEFT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING_TOP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING_RIGHT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING_BOTTOM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.INCLUDE_FONT_PADDING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MINWIDTH.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ELLIPSIZE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.MAXLINES.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ORIENTATION.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // SUM_WEIGHT and WEIGHTSUM are separate constants and get separate numbers, 24 and 25,
            // so a lookup returns different values for them.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SUM_WEIGHT.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.WEIGHTSUM.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.GRAVITY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.FONTFAMILY.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SRC.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SCALETYPE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ADJUSTVIEWBOUNDS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // The four side drawables take 31 to 34 in the order left, top, right, bottom, the
            // same side order used for the paddings at 15 to 18 and the margins at 86 to 89.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.DRAWABLELEFT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.DRAWABLETOP.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.DRAWABLERIGHT.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.DRAWABLEBOTTOM.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            // ENABLED, SELECTED and CLICKABLE take 35 to 37; like every entry, each is guarded on
            // its own, so a missing SELECTED would still leave ENABLED at 35 and CLICKABLE at 37.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ENABLED.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTED.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.CLICKABLE.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SCALEX.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SCALEY.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.FUNCTION.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.VISIBILITY.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ONSUBMIT.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.XCOLOR.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.XWIDTH.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            // The frame color and width pairs take 45 to 48, plain before selected; numbering
            // stays strictly sequential, so the number of any entry is one more than the entry
            // above it.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.FRAMECOLOR.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.FRAMEWIDTH.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDFRAMECOLOR.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDFRAMEWIDTH.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTDIRECTION.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            // CHECKED, CHECKEDBACKGROUND and CHECKEDTEXTCOLOR take 50 to 52; the gap-free
            // numbering means a new constant inserted here would shift nothing else only if it is
            // given a fresh number rather than one already in use.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.CHECKED.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.CHECKEDBACKGROUND.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.CHECKEDTEXTCOLOR.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUNDIMAGEURL.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUNDIMAGEFILLTYPE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.HINT.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.VALIDATOR.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTCOLORHINT.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SINGLELINE.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.INPUTTYPE.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.CORNERRADIUS.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDCORNERRADIUS.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            // The pressed and disabled state colors take 62 to 67, text colors first, then
            // background colors, each group in the order normal, pressed, disabled.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTCOLORNORMAL.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTCOLORPRESSED.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.TEXTCOLORDISABLED.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUNDCOLORNORMAL.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUNDCOLORPRESSED.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.BACKGROUNDCOLORDISABLED.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            // Icon size, icon images and icon colors take 68 to 73; selected and unselected
            // variants get their own numbers, so a lookup on either never falls through to the
            // other.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ICONSIZE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDICONSIZE.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDICON.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.UNSELECTEDICON.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.SELECTEDICONCOLOR.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.UNSELECTEDICONCOLOR.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDING_BETWEEN.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.PADDINGLINES.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.ASPECTRATIO.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.VIDEO_URL.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.VIDEO_ID.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.AUTOPLAY.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.IMGWIDTH.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_HEIGHT.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_WIDTH.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.MAXWIDTH.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.MINHEIGHT.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            // LAYOUT_MARGIN takes 85 and the four side margins 86 to 89, matching the
            // combined-then-sides layout of the paddings.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MARGIN.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MARGINLEFT.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MARGINTOP.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MARGINRIGHT.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_MARGINBOTTOM.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            // The relative placement constants, from LAYOUT_ABOVE through LAYOUT_CENTERINPARENT,
            // take 90 to 112 in one unbroken run.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ABOVE.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_BELOW.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_TOLEFTOF.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_TORIGHTOF.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_TOSTARTOF.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_TOENDOF.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNBASELINE.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNLEFT.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNTOP.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNRIGHT.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNBOTTOM.ordinal()] = 100;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNSTART.ordinal()] = 101;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNEND.ordinal()] = 102;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNWITHPARENTIFMISSING.ordinal()] = 103;
        } catch (NoSuchFieldError e) {}
        try {
            // The align-parent constants take 104 to 109; like all entries, their numbers depend
            // only on their position in this block, not on where they appear in the Attribute
            // enum.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTTOP.ordinal()] = 104;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTBOTTOM.ordinal()] = 105;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTLEFT.ordinal()] = 106;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTRIGHT.ordinal()] = 107;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTSTART.ordinal()] = 108;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_ALIGNPARENTEND.ordinal()] = 109;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_CENTERHORIZONTAL.ordinal()] = 110;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_CENTERVERTICAL.ordinal()] = 111;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_CENTERINPARENT.ordinal()] = 112;
        } catch (NoSuchFieldError e) {}
        try {
            // LAYOUT_GRAVITY and LAYOUT_WEIGHT end the table at 113 and 114. A new Attribute
            // constant needs its own try block with the next free number, 115, and a matching case
            // wherever the table is read; otherwise its slot stays 0.
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_GRAVITY.ordinal()] = 113;
        } catch (NoSuchFieldError e) {}
        try {
            ATTRIBUTE_SWITCH_MAP[ViewAttributes.Attribute.LAYOUT_WEIGHT.ordinal()] = 114;
        } catch (NoSuchFieldError e) {}
    }

}
