/*
 * Builds an animation that plays two animators together on one view, ending with the first value
 * at 0 and the second at minus the view's right edge. prepare hands a fixed opcode to
 * runHorizontalSlideToLeft, which reduces it modulo a divisor from SeedState's seed; only a result
 * of 5 builds the animators, and anything else is passed to BaseAnimation.dispatch in reduced
 * form. Unlike the slide-from variants, no parent size is read, so the view needs layout
 * coordinates but no ViewGroup cast. Both property names are rebuilt by local loops with separate
 * keys.
 */
package sdk.pendo.io.slide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.CollectionOps;
import app.flow.ConstantProvider485;
import app.flow.MersenneTwister;
import app.flow.SeedState;
import sdk.pendo.io.animation.BaseAnimation;

public class HorizontalSlideToLeft extends BaseAnimation {

    private Object runHorizontalSlideToLeft(int opcode, Object... args) {
        // Codes from dispatch pass through this same reduction, so a caller's value is not
        // forwarded unchanged.
        int code = opcode % (0x3a11b7a ^ SeedState.getSeed());
        switch (code) {
            case 5:
                View view = (View)args[0];

                AnimatorSet animatorSet = getAnimatorSet();

                // Decode the property name of the alpha animator
                short shift = (short) (MersenneTwister.nextInt() ^ 0x33d1);
                int[] alphaCodes = new int["".length()];
                CharReader alphaReader = new CharReader("");
                int alphaLength = 0;
                while (alphaReader.hasNext()) {
                    int codePoint = alphaReader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    // Each code is raised within its CharCodec class by shift plus the character's
                    // position, so position 3 with shift s becomes code + s + 3.
                    alphaCodes[alphaLength] = charClass.fromCode(shift + alphaLength + charClass.toCode(codePoint));
                    alphaLength++;
                }
                // Built before the second name so the two decoding loops stay independent; it
                // fades the value from 1 to 0.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, new String(alphaCodes, 0, alphaLength), 1, 0);

                // Decode the property name of the translation animator
                short offset = (short) (ConstantProvider485.getValue() ^ 0x2be6);
                int[] translationCodes = new int["".length()];
                CharReader translationReader = new CharReader("");
                int translationLength = 0;
                while (translationReader.hasNext()) {
                    int codePoint = translationReader.next();
                    CharCodec charClass = CharCodec.forCodePoint(codePoint);
                    short[] table = CollectionOps.table;
                    // The added key is table[i mod table length] XOR (2 × offset + i); the modulo
                    // lets names longer than the table wrap around.
                    translationCodes[translationLength] = charClass.fromCode((table[translationLength % table.length] ^ (offset + offset + translationLength)) + charClass.toCode(codePoint));
                    translationLength++;
                }

                animatorSet.playTogether(
                        alphaAnimator,
                        ObjectAnimator.ofFloat(view, new String(translationCodes, 0, translationLength), 0, -view.getRight())
                );

                return null;
        }

        return super.dispatch(code, args);
    }

    @Override
    public void prepare(View view) {
		runHorizontalSlideToLeft(151017, view);
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return runHorizontalSlideToLeft(code, args);
	}
}
