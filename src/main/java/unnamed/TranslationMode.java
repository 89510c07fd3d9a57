package unnamed;

public enum TranslationMode {
  SHOW_ORIGINAL,
  SHOW_TRANSLATED;

  /**
   * Built once from values(), so reordering constants changes getEntries order.
   */
  private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

  public static EnumEntryList getEntries() {
    return $ENTRIES;
  }
}
