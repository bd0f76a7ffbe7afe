/*
 * Holds the fixed data behind the settings screen. Set_Enity pairs each row label with its
 * drawable, and Set_Notice names the actions that Set.onGetMessage turns into navigation.
 */
package com.pelletro.documentass.Enity;

import com.pelletro.documentass.R;

/**
 * 内部枚举类
 */
public class Custom_Enums {
    /**
     * 设置页面布局枚举类
     */
    public enum Set_Enity{
        Set_Enity1("问题反馈",R.drawable.set_feedback),
        Set_Enity2("检测更新",R.drawable.set_update),
        Set_Enity3("服务协议",R.drawable.set_proli),
        Set_Enity4("隐私政策",R.drawable.set_server),
        ;
        /**
         * Enum constants are single shared instances, so a setter call changes the label or icon
         * for every later reader in the process.
         */
        private String t1;
        private int imgs;

        Set_Enity(String t1,int imgs) {
            this.t1 = t1;
            this. imgs= imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * 设置页面事件通知
     */
    public enum Set_Notice{
        Feedback,//问题反馈
        Version,//检测更新
        Pri_Poli_Agreen,//隐私政策
        Sever,//服务协议
        Set,//系统设置
    }
}
