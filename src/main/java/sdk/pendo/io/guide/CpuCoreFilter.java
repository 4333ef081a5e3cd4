/*
 * Tests file names against a regular expression that is built at run time, for use as a listFiles
 * filter. accept hands the file to the private dispatcher under a fixed selector; dispatch gives
 * outside callers the same entry with any selector.
 */
package sdk.pendo.io.guide;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

import app.flow.SeedState;
import app.flow.ConstantSource;
import app.flow.CharCodec;
import app.flow.CharReader;

public class CpuCoreFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        // The boolean cast unboxes the dispatcher's result, so this selector must reduce to the
        // pattern case; the default branch's null would throw NullPointerException here.
        return (boolean) dispatchFilter(230997, new Object[]{pathname});
    }

    private Object dispatchFilter(int selector, Object... args) {
        switch (selector % (0x3a11b7a ^ SeedState.getSeed())) {
            case 505: {
                String name = ((File) args[0]).getName();
                int seed = ConstantSource.getValue();
                short mask = (short) ((seed | 0xffffa9c3) & (~seed | ~-22077));
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CharCodec charClass = CharCodec.forCode(code);
                    int value = charClass.encodedLength(code);
                    // The carry loop adds mask to itself, so sum is 2 × mask; mask 7 gives 14.
                    int sum = mask;
                    int addend = mask;
                    while (addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                    }
                    codes[count] = charClass.mapChar(value - (sum + count));
                    // (count & 1) + (count | 1) is count + 1; from 4 it gives 0 + 5 = 5.
                    count = (count & 1) + (count | 1);
                }
                // Pattern.matches must match the whole name, not just a part of it.
                return Pattern.matches(new String(codes, 0, count), name);
            }
            default:
                return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return this.dispatchFilter(selector, args);
    }
}
