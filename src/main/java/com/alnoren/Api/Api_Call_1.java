package com.alnoren.Api;

/**
 * Same client as Api_Call (Edit_Profile calls it under this name).
 */
public class Api_Call_1 extends Api_Call {
}
