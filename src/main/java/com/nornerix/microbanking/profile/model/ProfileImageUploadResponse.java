/*
 * Reply of a profile image upload (the profile views' contract carries it; no screen here uploads).
 */
package com.nornerix.microbanking.profile.model;

public class ProfileImageUploadResponse {
}
