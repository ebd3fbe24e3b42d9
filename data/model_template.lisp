;;; ACT-R model template: ACTRPreprocessor writes the request chunk of the
;;; stimulus in place of the marker in add-dm and saves the new model file.
;;; The instance chunk-type holds the slots of one feature of each domain.

(clear-all)

(define-model dual-peccs

(chunk-type instance wid name
 class_1_wid class_1_name family_1_wid family_1_name shape_1_wid shape_1_name
 color_1_wid color_1_name color_1_l color_1_a color_1_b size_x size_y size_z
 location_1_wid location_1_name location_1_altitude location_1_humidity
 location_1_temperature location_1_time location_1_vegetation
 location_1_favorite_1_wid location_1_favorite_1_name
 feeding_1_wid feeding_1_name feeding_1_quantity feeding_1_foodType
 feeding_1_favorite_1_wid feeding_1_favorite_1_name
 locomotion_1_wid locomotion_1_name locomotion_1_movement locomotion_1_speed
 haspart_1_wid haspart_1_name haspart_1_number haspart_1_shape_1_wid
 haspart_1_shape_1_name haspart_1_color_1_wid haspart_1_color_1_name
 haspart_1_color_1_l haspart_1_color_1_a haspart_1_color_1_b
 haspart_1_size_x haspart_1_size_y haspart_1_size_z
 partof_1_wid partof_1_name partof_1_number partof_1_shape_1_wid
 partof_1_shape_1_name partof_1_color_1_wid partof_1_color_1_name
 partof_1_color_1_l partof_1_color_1_a partof_1_color_1_b
 partof_1_size_x partof_1_size_y partof_1_size_z
 function_1_wid function_1_name symbol_1_wid symbol_1_name
 product_1_wid product_1_name)

(add-dm
*INSERT_REQUEST_CHUNK_HERE*
)
)
