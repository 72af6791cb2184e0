// Stand-in for FaceUnity's renderer (com.faceunity.beautycontrolview, not served): only the type
// a field is declared with.
package com.faceunity.beautycontrolview;

public class FURenderer {
}
