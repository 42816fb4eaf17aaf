/*
 * Keeps one system alarm in step with the flash-sale reminders stored in the database. addAlert
 * schedules from every stored record. removeAlert runs when a reminder fires: it filters the
 * records through DateUtil.removeTime, schedules from the result and then replaces the table with
 * that list. settingAlert takes the earliest time, moves it three minutes earlier and, after a
 * one-second delay, cancels the previous alarm and enables a new one, or only cancels it when no
 * time is found. The static hour, minute and days fields pass values from the scheduling call to
 * its delayed task.
 */
package com.rx.limited.wran;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.rx.limited.bean.FlashSaleGoodsBean;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

//对闹钟的操作
public class AlarmAlertUtlis {

    static int hour;
    static int minute;
    static int days;

    //添加闹钟
    public static void addAlert(Context context){
        //获取数据
        ArrayList<FlashSaleGoodsBean> mFlashSaleGoodsBeens =
                (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
        //调用闹钟
        settingAlert(context,mFlashSaleGoodsBeens);
    }

    //提醒到点
    public static void removeAlert(Context context){
        //获取
        ArrayList<FlashSaleGoodsBean> mFlashSaleGoodsBeens =
                (ArrayList<FlashSaleGoodsBean>) MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().loadAll();
        // The list returned here is used both for the new alarm and for the rows saved back below.
        mFlashSaleGoodsBeens = DateUtil.removeTime(mFlashSaleGoodsBeens);
        //设置新的闹钟时间
        settingAlert(context,mFlashSaleGoodsBeens);
        //用更新后的数据替换数据库中的闹钟信息
        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().deleteAll();
        MyApplication.getDaoSession().getFlashSaleGoodsBeanDao().insertInTx(mFlashSaleGoodsBeens);
    }

    public static void settingAlert(final Context context, ArrayList<FlashSaleGoodsBean> mFlashSaleGoodsBeens){
        //拿到当前最小时间
        String minTime = DateUtil.countMinTime(mFlashSaleGoodsBeens);
        // An empty or null result means no reminder time is left, so the else branch only cancels
        // the existing alarm.
        if(!TextUtils.isEmpty(minTime)){
            //提前3分钟
            String alertTime = DateUtil.getBeforeTime(minTime,-3);
            // This pattern must match the string produced by getBeforeTime, or parsing fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentDate = null;
            try {
                currentDate = sdf.parse(alertTime); //提醒时间转成Date时间对象
            }catch (ParseException e){
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            //设置闹钟
            cal.setTime(currentDate);
            // Only the 24-hour hour, the minute and the weekday are kept. Calendar counts Sunday
            // as 1 through Saturday as 7, so Monday (2) gives (2+5)%7=0, days=1, and Sunday (1)
            // gives 6, days=64.
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
            // The alert's weekday, bit 0 Monday to bit 6 Sunday, so a sale on a later day is not
            // announced today.
            days = 1 << ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            //延时设置闹钟
            new Handler().postDelayed(new Runnable() {
                // The no-argument Handler uses the calling thread's Looper, so settingAlert must
                // be called on a Looper thread such as the main thread.
                public void run() {
                    //设置闹钟参数
                    AlarmsSetting alarmsSetting = new AlarmsSetting(context);
                    alarmsSetting.setOutHour(hour);
                    alarmsSetting.setOutMinutes(minute);
                    alarmsSetting.setOutEnble(true); //注意需要设置enable闹钟
                    alarmsSetting.setOutDays(days);
                    //注销闹钟
                    AlarmOpreation.cancelAlert(context,AlarmsSetting.ALARM_SETTING_TYPE_OUT);
                    //激活闹钟
                    AlarmOpreation.enableAlert(context,AlarmsSetting.ALARM_SETTING_TYPE_OUT,alarmsSetting);
                }
            }, 1000);
        }else {
            //延时注销闹钟
            new Handler().postDelayed(new Runnable() {
                // This uses the same one-second delay as the scheduling branch, so cancels and
                // enables run in the order they were requested.
                public void run() {
                    //注销闹钟
                    AlarmOpreation.cancelAlert(context,AlarmsSetting.ALARM_SETTING_TYPE_OUT);
                }
            }, 1000);
        }
    }
}
