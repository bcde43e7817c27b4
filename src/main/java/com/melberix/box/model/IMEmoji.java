/*
 * Realm model holding one emoji URL; its public getter and setter go through the
 * realmGet$/realmSet$ accessors rather than touching the field.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.IMEmojiRealmProxyInterface;

public class IMEmoji extends RealmObject implements IMEmojiRealmProxyInterface {
  private String EmojiUrl;

  public String getEmojiUrl() {
    return realmGet$EmojiUrl();
  }

  public void setEmojiUrl(String emojiUrl) {
    realmSet$EmojiUrl(emojiUrl);
  }

  @Override
  public String realmGet$EmojiUrl() {
    return EmojiUrl;
  }

  @Override
  public void realmSet$EmojiUrl(String emojiUrl) {
    EmojiUrl = emojiUrl;
  }
}
