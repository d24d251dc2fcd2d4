// Stand-in for Epic Fight's Armature: named joints.
package yesman.epicfight.api.model;

import java.util.LinkedHashMap;
import java.util.Map;
import yesman.epicfight.api.animation.Joint;

public class Armature {
    protected final Map<String, Joint> joints = new LinkedHashMap<>();
    protected Joint joint(String name) { return joints.computeIfAbsent(name, Joint::new); }
}
