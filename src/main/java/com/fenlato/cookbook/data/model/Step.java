/*
 * Simple holder for one cooking step, with its number, image URL and description all set by the
 * constructor.
 */
package com.fenlato.cookbook.data.model;

public class Step {
    public int stepNumber;
    public String imageUrl;
    public String description;

    public Step(int stepNumber, String imageUrl, String description) {
        this.stepNumber = stepNumber;
        this.imageUrl = imageUrl;
        this.description = description;
    }
}
