package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.oOoo0OO0

open class ProtoAnnotationSet(
        val extensionRegistry: oOoo0OO0,
        private val packageFqName: GeneratedMessageLite.ooOOO00<ProtoBuf.Package, Int>,
        val constructorAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Constructor, List<ProtoBuf.Annotation>>,
        val classAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Class, List<ProtoBuf.Annotation>>,
        val functionAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Function, List<ProtoBuf.Annotation>>,
        val propertyAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
        val propertyGetterAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
        val propertySetterAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
        val enumEntryAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>>,
        val compileTimeValue: GeneratedMessageLite.ooOOO00<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value>,
        val parameterAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>>,
        val typeAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.Type, List<ProtoBuf.Annotation>>,
        val typeParameterAnnotation: GeneratedMessageLite.ooOOO00<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>>
)
