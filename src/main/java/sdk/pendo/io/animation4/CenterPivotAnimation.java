/*
 * Sets up a zoom-and-fade entrance centered on the parent. The view's pivots are moved to the
 * parent's measured center, then three QuintEaseOut animators are added to the shared animator set
 * to start together. Each animator gets its own duration call from the base class. The first two
 * go from 1.5 to 1 and the third from 0 to 1, and each property name is produced at run time by a
 * different seed-keyed decoding.
 */
package sdk.pendo.io.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import external.sdk.pendo.io.daimajia.Glider;
import external.sdk.pendo.io.daimajia.Skill;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CharSeed;
import app.flow.KeyTable;
import app.flow.MaskSeed;
import app.flow.SeedState;
import app.flow.SingleKeyDecoder;

import sdk.pendo.io.animation.BaseAnimation;

/**
 * Animation class that sets the pivot of the view to the center
 * of its parent and plays three QuintEaseOut animations together.
 */

public class CenterPivotAnimation extends BaseAnimation {
    @Override
    public void prepare(View view) {
        // The parent must be a ViewGroup or the cast fails, and it must already be measured or the
        // pivot lands at 0. Dividing by a float keeps half pixels, so a width of 301 gives 150.5.
        view.setPivotX(((ViewGroup) view.getParent()).getMeasuredWidth() / (float)2);
        view.setPivotY(((ViewGroup) view.getParent()).getMeasuredHeight() / (float)2);

        AnimatorSet animSetTest = getAnimatorSet();

        float firstDuration = getDuration();

        // Decodes the property name of the first animation
        short firstShift = (short) (CharSeed.getSeed() ^ 0x6394);
        String firstEncoded = "";
        int[] firstCodes = new int[firstEncoded.length()];
        CharReader firstReader = new CharReader(firstEncoded);
        int firstIndex = 0;
        while (firstReader.hasNext()) {
            int c = firstReader.next();
            CharCodec charClass = CharCodec.forChar(c);
            int code = charClass.decode(c);
            // Each code is the codec's decoded value plus one seed-derived 16-bit shift plus the
            // character's position.
            firstCodes[firstIndex] = charClass.encode(firstShift + firstIndex + code);
            firstIndex++;
        }
        Animator firstAnimator = Glider.glide(Skill.QuintEaseOut, firstDuration, ObjectAnimator.ofFloat(view, new String(firstCodes, 0, firstIndex), 1.5f, 1));

        // The second property name comes from a single-key decoder given one masked seed.
        Animator secondAnimator = Glider.glide(Skill.QuintEaseOut, getDuration(), ObjectAnimator.ofFloat(view, SingleKeyDecoder.decode("", (short) (MaskSeed.getSeed() ^ 0xffff9302)), 1.5f, 1));

        float thirdDuration = getDuration();

        // Decodes the property name of the 0 to 1 animation
        int seed = SeedState.getSeed();
        short base = (short) (seed ^ 0x6a5c);
        short step = (short) (SeedState.getSeed() ^ 0x3241);
        String thirdEncoded = "";
        int[] thirdCodes = new int[thirdEncoded.length()];
        CharReader thirdReader = new CharReader(thirdEncoded);
        int thirdIndex = 0;
        while (thirdReader.hasNext()) {
            int c = thirdReader.next();
            CharCodec charClass = CharCodec.forChar(c);
            int code = charClass.decode(c);
            short[] keys = KeyTable.keys;
            // Keys cycle through the shared table by position, so index 5 with a 4-entry table
            // uses entry 1.
            short key = keys[thirdIndex % keys.length];
            // The per-position offset is twice base plus index times step, XORed with the cycled
            // key; for example, base 3, step 2 and index 1 give 8 before the XOR.
            int value = (base + base + thirdIndex * step) ^ key;
            thirdCodes[thirdIndex] = charClass.encode(value + code);
            thirdIndex++;
        }
        Animator thirdAnimator = Glider.glide(Skill.QuintEaseOut, thirdDuration, ObjectAnimator.ofFloat(view, new String(thirdCodes, 0, thirdIndex), 0, 1));

        // All three start together in the set obtained from the base class, so their differing
        // durations only change when each one ends.
        animSetTest.playTogether(firstAnimator, secondAnimator, thirdAnimator);
    }
}
