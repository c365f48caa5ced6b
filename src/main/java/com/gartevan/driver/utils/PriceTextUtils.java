package com.gartevan.driver.utils;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.common.text.AppPreferences;

public class PriceTextUtils {
    public static void setPriceText(TextView textView, String price){
        // A null price shows as 00.00.
        price = price == null ? "00.00" : price;
        String money = JsonUtils.parseAccountInfo(new AppPreferences(textView.getContext())).getCompany().getCurrencySymbol() + price;
        if (price.contains(".")){
            try{
                // Puts the two characters after the price's dot, the last in the string, into
                // superscript; e.g. $12.50 becomes $12.<sup><small>50</small></sup>. Fewer than
                // two characters throw, and the catch shows plain text.
                String mon = money.substring(0, money.lastIndexOf(".")+1) +
                        "<sup><small>" + money.substring(money.lastIndexOf(".")+1, (money.lastIndexOf(".")+3)) + "</small></sup>";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    textView.setText(Html.fromHtml(mon, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textView.setText(Html.fromHtml(mon));
                }

            }catch (Exception e){
                e.printStackTrace();
                textView.setText(money);
            }
        } else {
            textView.setText(money);
        }
    }
}
