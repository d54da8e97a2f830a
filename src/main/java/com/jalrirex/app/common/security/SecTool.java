/*
 * Builds a signed string from one or more values: joinWithTabs joins them with tabs, EncodeUtil
 * encodes the result, and encode2 interleaves the encoded text with its reverse and with a key
 * derived from AppConstants.signSalt. The output has two characters for each encoded character.
 */
package com.jalrirex.app.common.security;

import core.util.base.EncodeUtil;
import core.util.base.UuidEncoder;
import core.util.base.Logger;
import com.jalrirex.app.common.params.AppConstants;

public class SecTool {
    /**
     * 编码
     */
    public static String encode2(String... strs){
        StringBuffer enc = new StringBuffer();
        try {
            String data = joinWithTabs(strs);
            data = EncodeUtil.encode(data,2);
            char[] list1 = data.toCharArray();
            StringBuffer sb1 = new StringBuffer(data);
            sb1 = sb1.reverse();
            String tmp = sb1.toString();
            char[] list2 = tmp.toCharArray();

            // The key is UuidEncoder applied to signSalt, with the raw salt appended and
            // UuidEncoder applied again; code holds it forward and list3 reversed.
            String tmpCode = UuidEncoder.encode(AppConstants.signSalt);
            tmpCode += AppConstants.signSalt;
            tmpCode = UuidEncoder.encode(tmpCode);
            char[] code = tmpCode.toCharArray();
            StringBuffer sb2 = new StringBuffer(new String(code));
            sb2 = sb2.reverse();
            tmp = sb2.toString();
            char[] list3 = tmp.toCharArray();

            // 交替写入原串、反转串与盐值编码
            int countI=0,countJ=0,countK=0,countL=0;
            // Example with encoded text abcd: i=0 adds a and list3[0], i=1 adds d and code[0], i=2
            // adds b and list3[1], i=3 adds c and code[1]. countK and countL wrap to 0, so key
            // characters repeat for longer text.
            for(int i= 0; i < list1.length; i++){
                if(i%2 == 0){
                    enc.append(list1[countI]);
                    enc.append(list3[countK]);
                    countI++;
                    countK++;
                    if(countK==list3.length){
                        countK = 0;
                    }
                }else{
                    enc.append(list2[countJ]);
                    enc.append(code[countL]);
                    countJ++;
                    countL++;
                    if(countL==code.length){
                        countL = 0;
                    }
                }
            }

        } catch (Exception e) {
            // On any exception the message is logged and whatever was appended so far is returned,
            // which may be an empty string.
            Logger.debug("SecTool:encode():" + e.getMessage());
        }
        return enc.toString();
    }

    /**
     * 链接成串
     */
    public static String joinWithTabs(String[] strs){
        // A single value comes back as is, untrimmed. Several are joined by tabs and trimmed, so
        // ("a","b") gives a, tab, b, while a blank last value leaves no trailing tab. An empty
        // array gives an empty string.
        if(strs.length == 1){
            return strs[0];
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < strs.length; i++){
            if(i == strs.length - 1){
                sb.append(strs[i]);
            }else{
                sb.append(strs[i]);
                sb.append("\t");
            }
        }

        return sb.toString().trim();
    }
}
