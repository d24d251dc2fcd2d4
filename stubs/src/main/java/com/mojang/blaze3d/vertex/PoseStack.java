// Stand-in for Blaze3D's PoseStack: only a type (nothing is rendered).
package com.mojang.blaze3d.vertex;

public class PoseStack {}
