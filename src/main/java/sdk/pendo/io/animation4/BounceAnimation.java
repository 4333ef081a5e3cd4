/*
 * Builds a bounce-in entrance for a view. When prepared, it fills the base class's animator set
 * with two animators that start together, and both use the base class duration. One takes a
 * property whose name is decoded at run time from 0 to 1. The other is eased by BounceEaseOut and
 * takes a second decoded property up to 0.
 */
package sdk.pendo.io.animation4;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import external.sdk.pendo.io.daimajia.Glider;
import external.sdk.pendo.io.daimajia.Skill;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CharSeed;
import app.flow.OffsetSeed;
import app.flow.StringDecoder;

import sdk.pendo.io.animation.BaseAnimation;

/**
 * Animation class that plays a bounce eased animation for a view
 * from -(top + height) to 0 together with a 0 to 1 animation.
 */

public class BounceAnimation extends BaseAnimation {
    @Override
    public void prepare(View view) {
        // Top plus height is the bottom edge in parent coordinates, and its negative is the start
        // value of the bounced animator; for example, top 100 and height 50 start it at -150.
        int centerHeight = view.getTop() + view.getHeight();

        AnimatorSet animSetTest = getAnimatorSet();

        // Decodes the property name of the 0 to 1 animation
        int firstSeed = CharSeed.getSeed();
        // Both shifts are seed values XORed with fixed masks and cut to 16 bits. Each output code
        // is the codec's decoded value plus both shifts plus the character's position, so one
        // input character gives different codes at different positions.
        short firstShift = (short) (firstSeed ^ 0x78db);
        int secondSeed = CharSeed.getSeed();
        short secondShift = (short) (secondSeed ^ 0x7183);
        String encoded = "";
        int[] codes = new int[encoded.length()];
        CharReader reader = new CharReader(encoded);
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec charClass = CharCodec.forChar(c);
            int code = charClass.decode(c);
            codes[index] = charClass.encode(firstShift + index + code + secondShift);
            index++;
        }
        // Only the first index entries are used, which matches the number of characters the reader
        // produced.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, new String(codes, 0, index), 0, 1);

        float duration = getDuration();
        int thirdSeed = OffsetSeed.getSeed();
        int fourthSeed = OffsetSeed.getSeed();

        // The second property name comes from a decoder given two more seed-derived 16-bit keys,
        // and playTogether starts both animators at the same moment.
        animSetTest.playTogether(fadeAnimator,
                Glider.glide(Skill.BounceEaseOut, duration, ObjectAnimator.ofFloat(view, StringDecoder.decode("", (short) (thirdSeed ^ 0xffffe401), (short) (fourthSeed ^ 0xffffd600)), -centerHeight, 0)));
    }
}
