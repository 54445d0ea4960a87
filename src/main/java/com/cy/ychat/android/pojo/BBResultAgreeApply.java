/*
 * Adds no members to BResultBase, so it holds exactly what the base class declares.
 */
package com.cy.ychat.android.pojo;

public class BBResultAgreeApply extends BResultBase {
}
