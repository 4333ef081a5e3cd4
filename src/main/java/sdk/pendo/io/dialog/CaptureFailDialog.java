/*
 * A DialogFragment that shows a full-screen dialog with a transparent background, built from a
 * layout resource, and closes it when the parent of a chosen image view is tapped. newInstance
 * stores two ints in a new argument Bundle. onCreateDialog reads a layout id and a view id from
 * the arguments, and keeps the built-in layout and imageViewFail ids when there are no arguments.
 * Lifecycle overrides and static helpers all route through integer-keyed dispatch methods, which
 * pick a branch by the id modulo (0x3a11b7a XOR SeedState's seed). The built Dialog is kept in a
 * public field so DismissClickListener can reach it through extractDialog.
 */
package sdk.pendo.io.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.flow.CharCodec;
import app.flow.CharReader;
import app.flow.RandomSource2;
import app.flow.SeedSourceFive;
import app.flow.SeedState;
import app.flow.StateTableRandom;
import app.flow.TransformingCollector5;
import app.flow.UByteArrayIterator;

import sdk.pendo.io.R;

public class CaptureFailDialog extends DialogFragment {

    /**
     * Color resource id, turned into a color with getResources().getColor when the window
     * background is set.
     */
    public static final int transparentColor = R.color.pnd_colorTransparent;

    /**
     * Holds the Dialog built in onCreateDialog. It stays null until then, and extractDialog
     * returns whatever is here.
     */
    public Dialog dialog = null;

    /**
     * Handles attach, dialog creation and view destruction in branches 5, 6 and 7. The remainder
     * of the id decides which branch runs, so a caller id has to leave the matching remainder.
     * Only branch 6 returns a Dialog, and every other path returns null.
     */
    private Object dispatchLifecycle(int i, Object... objArr) {
        Dialog dialog2 = null;
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 5:
                super.onAttach((Activity) objArr[0]);
                break;
            case 6:
                Bundle bundle = (Bundle) objArr[0];
                int i2 = R.layout.pnd_capture_fail;
                int i3 = R.id.imageViewFail;
                // Once arguments exist, both ids come from the Bundle. Bundle.getInt returns 0 for
                // an absent key, so a missing key yields id 0, not the defaults.
                if (getArguments() != null) {
                    i2 = getArguments().getInt(TransformingCollector5.decodeString("", (short) (SeedSourceFive.nextValue() ^ 3444)));
                    BaseBundle arguments = getArguments();
                    int initAndGetInt = RandomSource2.initAndGetInt();
                    short s = (short) (initAndGetInt ^ (-12594));
                    int initAndGetInt2 = RandomSource2.initAndGetInt();
                    short s2 = (short) (initAndGetInt2 ^ (-2519));
                    // Builds the Bundle key for the view id one code point at a time from a
                    // CharReader, then wraps the collected code points in a String.
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i4 = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CharCodec forCode = CharCodec.forCode(nextChar);
                        iArr[i4] = forCode.mapChar(forCode.encodedLength(nextChar) - (s + i4) - s2);
                        // (i4 & 1) + (i4 | 1) always equals i4 + 1. For 2 it gives 0 + 3 = 3, and
                        // for 3 it gives 1 + 3 = 4.
                        i4 = (i4 & 1) + (i4 | 1);
                    }
                    i3 = arguments.getInt(new String(iArr, 0, i4));
                }
                // The fragment is retained across configuration changes, so onDestroyView has to
                // clear the dismiss message on the old dialog.
                setRetainInstance(true);
                setCancelable(true);
                this.dialog = new Dialog(getActivity());
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView, or the window throws.
                this.dialog.requestWindowFeature(1);
                this.dialog.setContentView(i2);
                ((View) ((ImageView) this.dialog.findViewById(i3)).getParent()).setOnClickListener(new DismissClickListener(this));
                Window window = this.dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for both width and height, so the window fills the
                    // screen.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(transparentColor)));
                }
                dialog2 = this.dialog;
                break;
            case 7:
                // Clearing the dismiss message on a retained dialog stops its dismissal from being
                // reported when the view is torn down during a configuration change.
                if (getDialog() != null && getRetainInstance()) {
                    getDialog().setDismissMessage(null);
                }
                super.onDestroyView();
                break;
        }
        return dialog2;
    }

    /**
     * Reads the fragment's dialog field through dispatchFactory branch 3.
     */
    public static Dialog extractDialog(CaptureFailDialog captureFailDialog) {
        return (Dialog) dispatchFactory(341767, captureFailDialog);
    }

    /**
     * Puts i and then i2 into the new fragment's argument Bundle through dispatchFactory branch 4.
     */
    public static CaptureFailDialog newInstance(int i, int i2) {
        return (CaptureFailDialog) dispatchFactory(7952, Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * Branch 3 returns the dialog field of the given fragment. Branch 4 creates a fragment and
     * attaches the Bundle. Any other remainder returns null.
     */
    public static Object dispatchFactory(int i, Object... objArr) {
        switch (i % (0x3a11b7a ^ SeedState.getSeed())) {
            case 3:
                return ((CaptureFailDialog) objArr[0]).dialog;
            case 4:
                int intValue = ((Integer) objArr[0]).intValue();
                int intValue2 = ((Integer) objArr[1]).intValue();
                CaptureFailDialog captureFailDialog = new CaptureFailDialog();
                Bundle bundle = new Bundle();
                int nextInt = StateTableRandom.nextInt();
                bundle.putInt(UByteArrayIterator.decodeString("", (short) (nextInt ^ 14475)), intValue);
                // This key is built the same way as the one read in onCreateDialog, here with an
                // offset of twice the short plus the index.
                short s = (short) (SeedSourceFive.nextValue() ^ 31560);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i2 = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CharCodec forCode = CharCodec.forCode(nextChar);
                    iArr[i2] = forCode.mapChar(forCode.encodedLength(nextChar) + (s + s + i2));
                    i2++;
                }
                bundle.putInt(new String(iArr, 0, i2), intValue2);
                captureFailDialog.setArguments(bundle);
                return captureFailDialog;
            default:
                return null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        dispatchLifecycle(111277, activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return (Dialog) dispatchLifecycle(270238, bundle);
    }

    @Override
    public void onDestroyView() {
        dispatchLifecycle(202681, new Object[0]);
    }

    /**
     * Lets a caller run a lifecycle branch with its own id.
     */
    public Object invoke(int i, Object... objArr) {
        return dispatchLifecycle(i, objArr);
    }
}
