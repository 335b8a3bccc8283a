/*
 * Empty JCommonService subclass; all behaviour comes from the JPush library.
 */
package com.dorvero.examassist.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
