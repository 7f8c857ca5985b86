package com.velrinix.keepcool.utils;

/**
 * 富文本包装为适配屏幕宽度的 html
 */
public class TagUtils {

    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>html,body{margin:0;padding:0;word-wrap:break-word;}"
                + "img,video{max-width:100%;width:100%;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
