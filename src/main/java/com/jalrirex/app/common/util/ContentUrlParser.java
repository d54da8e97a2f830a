/*
 * Extracts navigation data from article links that carry the parse marker. The __ query value is
 * URL-decoded, AES-decrypted, split into key=value pairs, and mapped into a ContentStruct and its
 * JumpModel. Recognised keys are ct, t, v, l, c, a and callback, and each value is URL-decoded a
 * second time. The method returns null when the marker is absent, when decoding or decryption
 * throws, or when the decrypted text is empty; otherwise it returns a filled ContentStruct.
 */
package com.jalrirex.app.common.util;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.base.image.NumericChecker;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章url包含_Norridex_CanDo_Url_Parse.php?__=xxxx，对xxxx参数解析
 */
public class ContentUrlParser {
    /**
     * url must not be null, since indexOf on null throws NullPointerException before any check
     * runs.
     */
    public static ContentStruct parseContentStruct(String url){
        ContentStruct contentStruct = null;
        if(url.indexOf("_Norridex_CanDo_Url_Parse.php?__=") != -1){
            contentStruct = new ContentStruct();
            Map<String,String> map = new HashMap<>(16);
            // The marker itself contains ?__=, so this lookup always succeeds inside the outer
            // check. It finds the first such occurrence, and everything after it is taken as the
            // parameter.
            int start = url.indexOf("?__=");
            if (start != -1) {
                start += 4;
                String str = url.substring(start);
                Logger.debug("param str: " + str);
                try {
                   // UTF-8 is always supported, so this catch is not reached. Malformed % escapes
                   // raise IllegalArgumentException instead, which is not caught here and leaves
                   // the method.
                   str = URLDecoder.decode(str,"utf-8");
                    Logger.debug("first jiexi: " + str);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.debug("URLDecoder失败: "+e);
                    return null;
                }

                try {
                    // Any decryption exception makes the whole result null rather than a partly
                    // filled ContentStruct.
                    str = AesCrypto.decrypt("YOUR_AES_KEY_16B",str);
                    Logger.debug("aes jiexi: " + str);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug("aes解码失败: "+e+",message: "+e.getMessage());
                    return null;
                }
                if(!ObjectUtils.isNotEmpty(str)){
                    return null;
                }
                // Each pair keeps only the text between the first and second =. For example,
                // "v=a=b" stores v as a, "l" or "l=" stores l as "", and a repeated key keeps its
                // last value.
                String[] array = str.split("&");
                if (ObjectUtils.isNotEmpty(array)) {
                    for (int i = 0; i < array.length; i++) {
                        String[] arr_ = array[i].split("=");
                        if (ObjectUtils.isNotEmpty(arr_)) {
                            if (arr_.length >= 2) {
                                map.put(arr_[0], arr_[1]);
                            } else {
                                map.put(arr_[0], "");
                            }
                        }
                    }
                }

                // These defaults apply when a key is absent: content type 1, a null switch type,
                // switch value and callback, and empty strings for login, check and auth.
                String contentType = "1";
                String switchType = null;
                String switchValue = null;
                String login = "", check="", auth="";
                String callback = null;
                // Iteration order does not matter, because each key fills only its own variable.
                // Keys outside this list are ignored, and a decode failure keeps the default.
                for(Map.Entry<String,String> entry: map.entrySet()){
                    if("ct".equals(entry.getKey())){
                        try {
                            contentType = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析contenttype失败");
                        }
                    }else if("t".equals(entry.getKey())){
                        try {
                            switchType = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析switch_type失败");
                        }
                    }else if("v".equals(entry.getKey())){
                        try {
                            switchValue = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析switch_value失败");
                        }
                    }else if("l".equals(entry.getKey())){
                        try {
                            login = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析login失败");
                        }
                    }else if("c".equals(entry.getKey())){
                        try {
                            check = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析check失败");
                        }
                    }else if("a".equals(entry.getKey())){
                        try {
                            auth = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析auth失败");
                        }
                    }else if("callback".equals(entry.getKey())){
                        try {
                            callback = URLDecoder.decode(entry.getValue(),"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Logger.debug("解析callback失败");
                        }
                    }
                }


                contentStruct.setContenttype(contentType);
                contentStruct.setSwitch_type(switchType);
                contentStruct.setSwitch_value_android(switchValue);
                contentStruct.setCallback(callback);

                // The JumpModel is filled with the same switch type and switch value as the struct
                // itself.
                contentStruct.setJump(new JumpModel());
                contentStruct.getJump().setSwitch_type(switchType);
                contentStruct.getJump().setSwitch_value_android(switchValue);
                // Login, check and auth are set only when NumericChecker accepts the text and
                // parseInt succeeds. For example, a value beyond int range throws, is caught, and
                // leaves that field unset.
                try {
                    if(NumericChecker.isNumeric(login)) {
                        contentStruct.getJump().setLogin(Integer.parseInt(login));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    if(NumericChecker.isNumeric(check)) {
                        contentStruct.getJump().setCheck(Integer.parseInt(check));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    if(NumericChecker.isNumeric(auth)) {
                        contentStruct.getJump().setAuth(Integer.parseInt(auth));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                // Types 2, 3 and 4 read catid and id from the first two entries of
                // getSwitchValue(). For example, args ["12","345"] sets catid 12 and id 345. Type
                // 1, any other type, or fewer than two entries leave both unset.
                if (ObjectUtils.isNotEmpty(contentStruct.getContenttype()) && !"1".equals(contentStruct.getContenttype())) {
                    String[] args = contentStruct.getSwitchValue();
                    if (contentStruct.getContenttype().equals("2")) {
                        if (ObjectUtils.isNotEmpty(args) && args.length >= 2) {
                            contentStruct.setCatid(args[0]);
                            contentStruct.setId(args[1]);
                        }
                    } else if (contentStruct.getContenttype().equals("3")) {
                        if (ObjectUtils.isNotEmpty(args) && args.length >= 2) {
                            contentStruct.setCatid(args[0]);
                            contentStruct.setId(args[1]);
                        }
                    } else if (contentStruct.getContenttype().equals("4")) {
                        if (ObjectUtils.isNotEmpty(args) && args.length >= 2) {
                            contentStruct.setCatid(args[0]);
                            contentStruct.setId(args[1]);
                        }
                    }
                }
            }


        }
        // Null here means the marker was missing. A non-null result always has its JumpModel
        // attached.
        return contentStruct;
    }
}
