/*
 * One survey choice: an int id sent with a reply, and its text.
 */
package com.obmebex.app.values;

public class Answer {
    public int id;
    public String text;
}
