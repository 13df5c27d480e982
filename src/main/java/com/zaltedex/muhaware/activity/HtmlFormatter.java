/*
 * Supplies the database file name that the question screen and the messaging service share, and
 * converts HTML-marked text with plain newlines into unstyled plain text.
 */
package com.zaltedex.muhaware.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {
  private static final String dbName = "muhaware07112018enc.sqlite";

    public static String getDbName(){
        return dbName;
    }

    public String toHtmlText(String formattedText){

        Spanned sp;
        // Newlines become <br /> first, because HTML parsing would otherwise fold them into
        // spaces.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            sp = Html.fromHtml(formattedText.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY);
        else
            sp = Html.fromHtml(formattedText.replace("\n", "<br />"));
        return sp.toString();
    }


}
