package com.prisatia.carclean.rest.pojoClasses.changePass;

/**
 * Data of the change-password answer. Nothing of it is read: the new key comes as user_api_key
 * of ChangePassPojo.
 */
public class ChangePassData {
}
