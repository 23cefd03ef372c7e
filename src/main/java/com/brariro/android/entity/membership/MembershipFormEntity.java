/*
 * A membership form type that declares no fields or methods of its own.
 */
package com.brariro.android.entity.membership;

public class MembershipFormEntity {
}
