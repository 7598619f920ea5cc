/*
 * Maps a status code string to its label by position. getStatusLabel scans the parallel code
 * array, so "10" matches index 5 and returns the sixth label. Unknown or null codes get the
 * fallback text.
 */
package com.mivazo.config2;

/**
 * 摄客订单状态
 */
public class OrderStatus {

    private static String[] statusLabels = {"待接单", "待付款", "待签到", "待确认", "待评价", "已完成", "退款中", "申诉中", "已关闭"};
    private static String[] statusCodes = {"1", "2", "3", "4", "5", "10", "11", "12", "19"};

    public static String getStatusLabel(String status){
        int index = -1;
        for(int i = 0; i < statusCodes.length; i++){
            if(statusCodes[i].equals(status)){
                index = i;
                break;
            }
        }
        return index == -1 ? "查询出错" : statusLabels[index];
    }

}
