/*
 * Bridges Android WebView callbacks to native methods of a Mono-managed peer. At class load, the
 * static block builds a type name and a method list from character loops keyed by seed values,
 * then registers this class with the Mono runtime; constructors do the same kind of work to
 * activate the managed peer. Most overrides pass a fixed call code to dispatch, which reduces the
 * code by a seed-dependent modulus and picks a native callback or a reference-list action. The
 * list of references held for the runtime lives in refList.
 */
package welvetix;

import java.util.ArrayList;

import app.flow.ConstantProvider485;
import app.flow.ParameterCountComparator;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.StringDecoderF;
import app.flow.TokenEnumerator;
import app.flow.CharCodec;
import app.flow.CharReader;

public class CustomWebViewClientExtended
        extends android.webkit.WebViewClient
        implements
        mono.android.IGCUserPeer {
    public static final String __md_methods;
    /**
     * Stays null until the first monodroidAddReference call; the clear branch checks for null, so
     * clearing before any add does nothing.
     */
    public ArrayList refList;

    static {
        __md_methods = ParameterCountComparator.unscramble("",
                (short) (RandomSource2.initAndGetInt() ^ 0xffffe00f));
        int seed = ConstantProvider485.getConstant();
        String _mdp = TokenEnumerator.decodeString("",
                (short) (~25634 & seed | ~seed & 0x6422));
        int seed1 = ConstantProvider485.getConstant();
        // Since 9372 is 0x249c, this equals seed1 ^ 0x249c, the value added to each index below.
        short byteOffset = (short) ((seed1 | 0x249c) & (~seed1 | ~9372));
        int index = 0;
        int loopStartIndex = 0;
        int seed2 = ConstantProvider485.getConstant();
        // 15895 is 0x3e17, so this is seed2 ^ 0x3e17.
        short scrambleModifier = (short) (~15895 & seed2 | ~seed2 & 0x3e17);
        int[] keyMod = new int[""
                .length()];
        CharReader charReader = new CharReader("");
        while (charReader.hasNext()) {
            int originalInt = charReader.nextChar();
            CharCodec from = CharCodec.forCode(originalInt);
            int intFrom = from.encodedLength(originalInt);
            // additions done with XOR and carry
            int fleft = (index) + (byteOffset);
            int fa = intFrom;
            int fb = fleft;
            // Adds fa to fb by repeated XOR and shifted carry; for example, fa=3 and fb=5 pass
            // through (6,2), (4,4) and (0,8) and end with fb=8.
            while (fa != 0) {
                int ftemp = fb ^ fa;
                fa = (fb & fa) << 1;
                fb = ftemp;
            }
            int fca = fb;
            int fcb = scrambleModifier;
            while (fcb != 0) {
                int ftemp = fca ^ fcb;
                fcb = (fca & fcb) << 1;
                fca = ftemp;
            }
            int intResultType = fca;
            int finalChar = from.mapChar(intResultType);
            // keyMod is sized to the source string, so there is one slot per character read.
            keyMod[index] = finalChar;
            index++;
        }
        // Registration runs in the static block so that it happens before any instance exists or
        // any native method is called.
        mono.android.Runtime.register(_mdp, CustomWebViewClientExtended.class,
                new String(keyMod, loopStartIndex, index));
    }

    public CustomWebViewClientExtended() {
        super();
        // Only an exact instance of this class activates here; subclasses skip this block.
        if (getClass() == CustomWebViewClientExtended.class) {
            Object[] params = new Object[0];
            int seed = RandomSource2.initAndGetInt();
            // ~-9222 equals 0x2405, so this is ~(seed ^ 0x2405), the bitwise complement of an XOR.
            short byteOffset = (short) (~-9222 & seed | ~seed & ~0x2405);
            int seed1 = RandomSource2.initAndGetInt();
            // Likewise, this is ~(seed1 ^ 0x2b0).
            short scrambleModifier = (short) (~-689 & seed1 | ~seed1 & ~0x2b0);
            int[] keyModMate = new int[""
                    .length()];
            CharReader charReaderMate = new CharReader("");
            int indexMate = 0;
            int loopStartIndexMate = 0;
            while (charReaderMate.hasNext()) {
                int originalIntMate = charReaderMate.nextChar();
                CharCodec fromMate = CharCodec.forCode(originalIntMate);
                // The value subtracted from each character grows with its position: position times
                // scrambleModifier, XORed with byteOffset.
                int intTermHold = (indexMate * scrambleModifier) ^ byteOffset;
                int intFromMate = fromMate.encodedLength(originalIntMate) - intTermHold;
                int intResultTypeMate = intFromMate;
                int finalCharMate = fromMate.mapChar(intResultTypeMate);
                keyModMate[indexMate] = finalCharMate;
                // increments by one
                indexMate = (indexMate & 1) + (indexMate | 1);
            }
            mono.android.TypeManager.Activate(new String(keyModMate, loopStartIndexMate, indexMate), "",
                this, params);

        }
    }

    public CustomWebViewClientExtended(CustomWebViewRenderer p0) {
        super();
        if (getClass() == CustomWebViewClientExtended.class) {
            // The renderer is passed to activation as the single constructor argument.
            Object[] params = new Object[] { p0 };
            short byteOffset = (short) (SeedSourceFive.nextSeed() ^ 0x356b);
            int index = 0;
            int loopStartIndex = 0;
            int[] keyMod = new int[""
                    .length()];
            CharReader charReader = new CharReader("");
            while (charReader.hasNext()) {
                int originalInt = charReader.nextChar();
                CharCodec from = CharCodec.forCode(originalInt);
                int intFrom = from.encodedLength(originalInt);
                // (a & b) + (a | b) equals a + b
                int fcond = (byteOffset & index);
                fcond += (byteOffset | index);
                fcond = (fcond & intFrom) + (fcond | intFrom);
                int intResultType = fcond;
                int finalChar = from.mapChar(intResultType);
                keyMod[index] = finalChar;
                index++;
            }
            mono.android.TypeManager.Activate(new String(keyMod, loopStartIndex, index), StringDecoderF.decrypt("",
                (short) (StateTableRandom.nextInt() ^ 0x6137)), this, params);

        }
    }

    @Override
    public void monodroidAddReference(Object obj) {
        dispatch(367794, obj);
    }

    @Override
    public void monodroidClearReferences() {
        dispatch(157173);
    }

    @Override
    public void onPageFinished(android.webkit.WebView p0, java.lang.String p1) {
        dispatch(87436, p0, p1);
    }

    private native void n_onPageFinished(android.webkit.WebView p0, java.lang.String p1);

    @Override
    public void onReceivedError(android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceError p2) {
        // Unlike the other callbacks, this one calls its native method directly instead of going
        // through dispatch.
        n_onReceivedError(p0, p1, p2);
    }

    private native void n_onReceivedError(android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceError p2);

    @Override
    public void onReceivedSslError(android.webkit.WebView p0, android.webkit.SslErrorHandler p1, android.net.http.SslError p2) {
        dispatch(115256, p0, p1, p2);
    }

    private native void n_onReceivedSslError(android.webkit.WebView p0, android.webkit.SslErrorHandler p1, android.net.http.SslError p2);

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView p0, android.webkit.WebResourceRequest p1) {
        // The cast to boolean needs dispatch to reach the branch that returns a Boolean for this
        // code.
        return (boolean) dispatch(357671, p0, p1);
    }

    private native boolean n_shouldOverrideUrlLoading(android.webkit.WebView p0, android.webkit.WebResourceRequest p1);

    // routes a call code to the native callbacks or the reference list
    private Object dispatch(int _n, Object... args) {
        // The branch depends on the call code modulo a value derived from SeedState, so the case
        // labels hold only for the seed the codes were chosen for. Any code that matches no label
        // returns null.
        switch(_n % (0x3a11b7a ^ SeedState.getSeed())) {
            case 8: // 87436
                n_onPageFinished((android.webkit.WebView) args[0], (java.lang.String) args[1]);
                return null;
            case 10: // 115256
                n_onReceivedSslError((android.webkit.WebView) args[0], (android.webkit.SslErrorHandler) args[1], (android.net.http.SslError) args[2]);
                return null;
            case 11: // 357671
                boolean result = n_shouldOverrideUrlLoading((android.webkit.WebView) args[0], (android.webkit.WebResourceRequest) args[1]);
                return result;
            case 2186: // 367794
                // Adds to refList, creating it on the first add.
                Object obj = (Object) args[0];
                if (refList == null) {
                    refList = new ArrayList();
                }
                refList.add(obj);
                return null;
            case 2187: // 157173
                if (refList != null) {
                    refList.clear();
                }
                return null;
            default: return null;
        }
    }

    @Override
    public Object νǗ(int _n, Object... args) {
        return dispatch(_n, args);
    }

}
