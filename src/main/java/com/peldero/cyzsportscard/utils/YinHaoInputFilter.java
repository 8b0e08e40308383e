/*
 * Rejects typed or pasted text that contains a straight or curly single or double quotation mark.
 */
package com.peldero.cyzsportscard.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class YinHaoInputFilter  implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        char[]yinhaos = {0x22,0x27,0x2018,0x2019,0x201c,0x201d};
        for(int i=start;i<end;i++){
            String str = new String(yinhaos);
            if (str.contains(String.valueOf(source.charAt(i)))) {
                // Returning "" drops the whole inserted chunk, including its other characters,
                // while null keeps the input as it is.
                return "";
            }

        }
        return null;
    }
}
