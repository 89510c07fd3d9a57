/*
 * Fixed set of 48 named color roles, declared in alphabetical order, with a cached entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ColorRole {
  Background,
  Error,
  ErrorContainer,
  InverseOnSurface,
  InversePrimary,
  InverseSurface,
  OnBackground,
  OnError,
  OnErrorContainer,
  OnPrimary,
  OnPrimaryContainer,
  OnPrimaryFixed,
  OnPrimaryFixedVariant,
  OnSecondary,
  OnSecondaryContainer,
  OnSecondaryFixed,
  OnSecondaryFixedVariant,
  OnSurface,
  OnSurfaceVariant,
  OnTertiary,
  OnTertiaryContainer,
  OnTertiaryFixed,
  OnTertiaryFixedVariant,
  Outline,
  OutlineVariant,
  Primary,
  PrimaryContainer,
  PrimaryFixed,
  PrimaryFixedDim,
  Scrim,
  Secondary,
  SecondaryContainer,
  SecondaryFixed,
  SecondaryFixedDim,
  Surface,
  SurfaceBright,
  SurfaceContainer,
  SurfaceContainerHigh,
  SurfaceContainerHighest,
  SurfaceContainerLow,
  SurfaceContainerLowest,
  SurfaceDim,
  SurfaceTint,
  SurfaceVariant,
  Tertiary,
  TertiaryContainer,
  TertiaryFixed,
  TertiaryFixedDim;

  /**
   * Built once from values(), so getEntries returns the same list in declaration order on every
   * call. Inserting or reordering constants shifts every later ordinal and entry index.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
