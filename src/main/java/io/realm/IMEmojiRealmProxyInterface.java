package io.realm;

// Generated-style proxy interface of IMEmoji (Realm's annotation processor writes one per model).
public interface IMEmojiRealmProxyInterface {
    public String realmGet$EmojiUrl();
    public void realmSet$EmojiUrl(String emojiUrl);
}
