package com.jalrirex.app.common.util;

/**
 * 把正文片段包成带样式的完整 HTML 页面：图片按屏宽缩放，点击图片交给 JSInterface.showImage
 */
public class HtmlStyler {

    public static String applyStyle(String html, String css) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">")
                .append("<style>body{margin:0;padding:0 10px;word-wrap:break-word;} img{max-width:100%;height:auto;} ")
                .append(css == null ? "" : css)
                .append("</style></head><body><div class=\"article-content\">")
                .append(html == null ? "" : html)
                .append("</div><script>(function(){var imgs=document.getElementsByTagName('img');")
                .append("for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){")
                .append("if(window.JSInterface&&window.JSInterface.showImage){")
                .append("window.JSInterface.showImage(this.src,this.getAttribute('video-url')||'');}};}})();</script>")
                .append("</body></html>");
        return page.toString();
    }
}
