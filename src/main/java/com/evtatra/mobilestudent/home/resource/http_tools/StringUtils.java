/*
 * Static helpers that turn possibly missing server strings into display text and run simple format
 * checks; the display methods treat null, blank and the literal text null as absent through
 * isEmpty.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import android.net.Uri;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.UUID;

public class StringUtils
{

	public final static String EMPTY_STRING = "";
	
    public static boolean isEmpty(String aString){
        // Only the blank check trims: " null " is not empty, since it is neither blank nor exactly
        // null.
        return aString == null || EMPTY_STRING.equals(aString.trim())||"null".equals(aString);
        
    }
    
    public static String showText(String txt)
	{
		if (isEmpty(txt)) {
			return "";
		} else {
			return txt;
		}
	}
	
	public static String showMoney(String data) {
		if (isEmpty(data)) {
			return "0";
		} else {
			DecimalFormat df = new DecimalFormat();
			String style = "0.0";
			// Non-numeric input makes Double.valueOf throw. Below 1000 one rounded decimal is
			// kept, so 12.34 gives 12.3 and 999.96 gives 1000.0; from 1000 up, 1234.5 gives
			// 1,234.50.
			double d=Double.valueOf(data);
			if (d < 1000) {
				style = "0.0";
			} else {
				style = "0,000.00";
			}
			df.applyPattern(style);// 将格式应用于格式化器
			return df.format(d);
		}
	}
	
	public static String showDouble(String data) {
		if (isEmpty(data)) {
			return "0";
		} else {
			DecimalFormat df = new DecimalFormat();
			String style = "#0.00";
			double d=Double.valueOf(data);
			df.applyPattern(style);// 将格式应用于格式化器
			return df.format(d);
		}
	}
	
	//修改int显示
	public static String showInt(String data) {
		if (isEmpty(data)) {
			return "0";
		} else {
			return data;
		}
	}
	
	//随机数
	public static String getUuid(){
		return UUID.randomUUID().toString();
	}

	//包含关系
	public static boolean isContainKey(String text,String key) {
		if (isEmpty(text)||isEmpty(key)) {
			return false;
		} else {
			if(text.contains(key)){
				return true;
			}else{
				return false;
			}
		}
	}

	//校验手机号格式
	public static boolean isPhoneNO(String phone)
	{
		String telRegex = "^((1[0-9][0-9]))\\d{8}$";  
		if (TextUtils.isEmpty(phone)) return false;  
		else return phone.matches(telRegex);  
	}
	
	//身份证验证
	public static boolean isIdNO(String idNo){  
		if (TextUtils.isEmpty(idNo)) return false;  
		else { 
			idNo=idNo.toUpperCase();
		    // Checks the shape only: 15 digits, or 17 digits plus a digit or X; uppercasing first
		    // lets a lowercase x pass.
		    return idNo.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");  
		}  
	}  
	
	//转URL
	public static String encodeUrl(String url)
	{
		// Characters in the allow string are left as they are, so existing %XX escapes and query
		// separators survive while spaces become %20.
		return Uri.encode(url, "-![.:/,%?&=]");
	}
	
	public static String showPrice(String temp)
	{
		if (isEmpty(temp)) {
			return "0";
		} else
		{
			if(temp.contains(".")){
				String rem=temp.substring(temp.lastIndexOf(".")+1,temp.length());
				if(!StringUtils.isEmpty(rem)){
					// Drops an all-zero fraction: 12.00 and 12. give 12, and 12.50 is returned
					// unchanged; a fraction containing non-digits makes parseInt throw.
					if(Integer.parseInt(rem)>0){
						return temp;
					}else {
						return temp.substring(0, temp.lastIndexOf("."));
					}
					
				}else {
					return temp.substring(0, temp.lastIndexOf("."));
				}
				
			}else {
				return temp;
			}
		}
	}
}
