package com.alrilia.ylx.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 text, as the backend stores passwords.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The name of an order status as the backend numbers them.
     */
    public static String getStatusNameByStatus(String status) {
        switch (String.valueOf(status)) {
            case "0":
                return "待付款";
            case "1":
                return "进行中";
            case "2":
                return "已完成";
            case "3":
                return "已取消";
            default:
                return "未知状态";
        }
    }

    /**
     * The colour ("#rrggbb") an order status is shown in.
     */
    public static String getStatusColorByStatus(String status) {
        switch (String.valueOf(status)) {
            case "0":
                return "#f0a030";
            case "1":
                return "#3fafee";
            case "2":
                return "#4caf50";
            case "3":
                return "#999999";
            default:
                return "#666666";
        }
    }
}
