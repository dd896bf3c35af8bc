package com.beldevia.entities.common.components;

import javax.persistence.Embeddable;
import javax.persistence.Lob;

import org.hibernate.search.annotations.Field;

/**
 * Embeddable long text, stored with the owning entity, which may be plain or rich text. The text
 * is indexed for full-text search wherever its owner embeds it in the index.
 */
@Embeddable
public class LongText {

	@Lob
	@Field
	private String text;

	private boolean isRichText;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean getIsRichText() {
		return isRichText;
	}

	public void setIsRichText(boolean isRichText) {
		this.isRichText = isRichText;
	}
}
