/*
 * Category of the home screen (the home contract carries it; no screen here fetches it).
 */
package com.nornerix.microbanking.model;

public class Category {
}
