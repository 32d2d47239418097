/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.welrania.qt.mvp.model.entity;

public class AuthenticationDto {
}
