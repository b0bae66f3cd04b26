package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the ChangePassword operation; no caller reads or sets a member.
 */
public class McwfUsersChangePasswordIn implements java.io.Serializable {
}
